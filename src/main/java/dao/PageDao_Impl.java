/*
 * Implements PageDao over the page table. Inserts go through one EntityInsertionAdapter that binds
 * the six columns of each Page and joins linkedIds with commas; insertPages runs the whole list in
 * a single transaction. getPages binds the list type into a query once and hands it to a
 * DataSource.Factory. Each LimitOffsetDataSource that the factory creates watches the page table
 * and turns cursor rows back into Page objects, splitting linkedIds on commas.
 */
package dao;

import android.database.Cursor;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quaranix.messenger.android.io.persistence.data.Page;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form that Room's annotation processor generates for {@link PageDao}. linkedIds is
 * stored as one comma-separated TEXT column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDao_Impl implements PageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Page> __insertionAdapterOfPage;

  public PageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its INSERT once and calls bind for each entity it writes.
    this.__insertionAdapterOfPage = new EntityInsertionAdapter<Page>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `page` (`id`,`subscribed`,`autoSubscribed`,`isFollowing`,`linkedIds`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Page entity) {
        statement.bindString(1, entity.getId());
        // Flags are stored as 1 or 0; convertRows reads any nonzero value back as true.
        statement.bindLong(2, entity.getSubscribed() ? 1 : 0);
        statement.bindLong(3, entity.getAutoSubscribed() ? 1 : 0);
        statement.bindLong(4, entity.isFollowing() ? 1 : 0);
        // A null list is stored as NULL and an empty list as an empty string, so convertRows can
        // tell them apart. Ids must contain no comma to come back unchanged: ["a,b", "c"] is
        // stored as "a,b,c" and reads back as three ids.
        if (entity.getLinkedIds() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, TextUtils.join(",", entity.getLinkedIds()));
        }
        statement.bindString(6, entity.getName());
      }
    };
  }

  @Override
  public void insertPages(final List<Page> pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All pages commit together; an exception skips setTransactionSuccessful, and the rows
      // already inserted are rolled back.
      __insertionAdapterOfPage.insert(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, Page> getPages(final Page.Companion.PageLocalType localType) {
    final String _sql = "SELECT * FROM page WHERE ? = 'ALL' OR (? = 'SUBSCRIBED' AND subscribed = 1) OR (? = 'DISCOVER' AND subscribed = 0) ORDER BY name";
    // Taken from Room's shared query pool, with room for three arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Each ? stands for the same localType, so the enum's name is bound to all three. For
    // SUBSCRIBED the filter becomes 'SUBSCRIBED' = 'ALL' OR (true AND subscribed = 1) OR (false
    // AND …), which selects the subscribed rows.
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      _statement.bindString(_argIndex, localType.name());
    }
    // The bound statement is built once here and shared by every data source this factory creates,
    // so each refresh reruns the same query.
    return new DataSource.Factory<Integer, Page>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Page> create() {
        // Registers an observer on page at once; an insert into the table invalidates this source,
        // and the pager then creates a new one.
        return new LimitOffsetDataSource<Page>(__db, _statement, false, true, "page") {
          @Override
          @NonNull
          protected List<Page> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "subscribed");
            final int _cursorIndexOfAutoSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribed");
            final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowing");
            final int _cursorIndexOfLinkedIds = CursorUtil.getColumnIndexOrThrow(cursor, "linkedIds");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final List<Page> _res = new ArrayList<Page>(cursor.getCount());
            while (cursor.moveToNext()) {
              final String _tmpId = cursor.getString(_cursorIndexOfId);
              final boolean _tmpSubscribed = cursor.getInt(_cursorIndexOfSubscribed) != 0;
              final boolean _tmpAutoSubscribed = cursor.getInt(_cursorIndexOfAutoSubscribed) != 0;
              final boolean _tmpIsFollowing = cursor.getInt(_cursorIndexOfIsFollowing) != 0;
              final List<String> _tmpLinkedIds;
              if (cursor.isNull(_cursorIndexOfLinkedIds)) {
                _tmpLinkedIds = null;
              } else {
                final String _tmp = cursor.getString(_cursorIndexOfLinkedIds);
                // Empty text gives an empty mutable list; other text is split on commas into a
                // fixed-size list, so "a,b" becomes [a, b]. String.split drops trailing empty
                // parts, so "a,b," also becomes [a, b].
                _tmpLinkedIds = _tmp.isEmpty() ? new ArrayList<String>() : Arrays.asList(_tmp.split(","));
              }
              final String _tmpName = cursor.getString(_cursorIndexOfName);
              _res.add(new Page(_tmpId, _tmpSubscribed, _tmpAutoSubscribed, _tmpIsFollowing, _tmpLinkedIds, _tmpName));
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
}
