/*
 * Stores communities and reads them back as paged lists for Room's paging DataSource.
 * insertCommunities writes a list in one transaction through an insertion adapter that binds each
 * entity. Both queries bind their argument into a statement and hand it to __communities. Its
 * factory builds LimitOffsetDataSources that read pages of that statement and turn the rows into
 * Community objects. Membership status is stored as the enum constant's name and read back the
 * same way.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form that Room's annotation processor generates for {@link CommunityDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityDao_Impl implements CommunityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Community> __insertionAdapterOfCommunity;

  public CommunityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunity = new EntityInsertionAdapter<Community>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key replace the stored one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `community` (`id`,`name`,`isPublic`,`membershipStatus`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Community entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // isPublic is stored as 1 or 0 and read back with any nonzero value meaning true.
        statement.bindLong(3, entity.isPublic() ? 1 : 0);
        statement.bindString(4, __MembershipStatus_enumToString(entity.getMembershipStatus()));
      }
    };
  }

  @Override
  public void insertCommunities(final List<Community> communities) {
    __db.assertNotSuspendingTransaction();
    // All rows commit together. If one insert throws, endTransaction runs without the success mark
    // and none are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunity.insert(communities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, Community> getCommunitiesByLocalType(final CommunityLocalType localType) {
    final String _sql = "SELECT * FROM community WHERE ? = 'ALL' OR membershipStatus != 'NONE' ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The type's name is compared with ALL inside SQL. For ALL the first condition holds for every
    // row, so a NONE row and any other row both come back; for any other type, only rows whose
    // status isn't NONE pass.
    _statement.bindString(1, localType.name());
    return __communities(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Community> getCommunitiesByLocalTypeAndStatus(final CommunityLocalType localType, final MembershipStatus status) {
    final String _sql = "SELECT * FROM community WHERE membershipStatus = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Only status is bound into this query, so rows are chosen by membership status alone.
    _statement.bindString(1, __MembershipStatus_enumToString(status));
    return __communities(_statement);
  }

  private DataSource.Factory<Integer, Community> __communities(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, Community>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Community> create() {
        // false runs page reads outside a transaction. true registers the observer on the
        // community table at once, so writes to that table invalidate the source and the list
        // reloads.
        return new LimitOffsetDataSource<Community>(__db, _statement, false, true, "community") {
          @Override
          @NonNull
          protected List<Community> convertRows(@NonNull final Cursor cursor) {
            // Column indexes are looked up by name once per page, and a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
            final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(cursor, "membershipStatus");
            final List<Community> _res = new ArrayList<Community>(cursor.getCount());
            while (cursor.moveToNext()) {
              final String _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpName = cursor.getString(_cursorIndexOfName);
              final boolean _tmpIsPublic = cursor.getInt(_cursorIndexOfIsPublic) != 0;
              final MembershipStatus _tmpMembershipStatus = __MembershipStatus_stringToEnum(cursor.getString(_cursorIndexOfMembershipStatus));
              _res.add(new Community(_tmpId, _tmpName, _tmpIsPublic, _tmpMembershipStatus));
            }
            return _res;
          }
        };
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __MembershipStatus_enumToString(@NonNull final MembershipStatus _value) {
    return _value.name();
  }

  private MembershipStatus __MembershipStatus_stringToEnum(@NonNull final String _value) {
    // valueOf throws IllegalArgumentException for a stored name that matches no constant, which
    // fails the page read.
    return MembershipStatus.valueOf(_value);
  }
}
