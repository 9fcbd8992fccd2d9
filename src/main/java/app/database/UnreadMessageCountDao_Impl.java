/*
 * Stores unread chat counts per channel and user and sums them, against the given Room database.
 * upsert goes through an upsertion adapter that pairs an INSERT with an UPDATE keyed on channelId
 * and contactId, run inside one transaction. get returns LiveData that recomputes the total
 * whenever unread_message_count changes.
 */
package app.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.UnreadMessageCount;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written in the form that Room's annotation processor generates for {@link UnreadMessageCountDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnreadMessageCountDao_Impl implements UnreadMessageCountDao {
  private final RoomDatabase __db;

  // Room's upsertion adapter first tries the insert; when that fails on a unique constraint it
  // runs the update instead, so one call either adds a row or overwrites the matching one.
  private final EntityUpsertionAdapter<UnreadMessageCount> __upsertionAdapterOfUnreadMessageCount;

  public UnreadMessageCountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfUnreadMessageCount = new EntityUpsertionAdapter<UnreadMessageCount>(new EntityInsertionAdapter<UnreadMessageCount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `unread_message_count` (`count`,`channelId`,`contactId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnreadMessageCount entity) {
        // The entity's unreadCount and userId go into the columns count and contactId; both bind
        // methods must keep this mapping the same.
        statement.bindLong(1, entity.getUnreadCount());
        statement.bindString(2, entity.getChannelId());
        statement.bindString(3, entity.getUserId());
      }
    }, new EntityDeletionOrUpdateAdapter<UnreadMessageCount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `unread_message_count` SET `count` = ?,`channelId` = ?,`contactId` = ? WHERE `channelId` = ? AND `contactId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnreadMessageCount entity) {
        statement.bindLong(1, entity.getUnreadCount());
        statement.bindString(2, entity.getChannelId());
        statement.bindString(3, entity.getUserId());
        // The WHERE uses the entity's own channelId and userId, so in effect only count changes:
        // storing 4 for a pair that held 2 leaves one row with 4.
        statement.bindString(4, entity.getChannelId());
        statement.bindString(5, entity.getUserId());
      }
    });
  }

  @Override
  public void upsert(final UnreadMessageCount count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert, and the update when one follows, share this transaction; if either throws,
      // endTransaction rolls it back.
      __upsertionAdapterOfUnreadMessageCount.upsert(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> get() {
    // COALESCE turns the NULL that SUM gives on an empty table into 0, so rows of 3 and 2 give 5
    // and no rows give 0, never null.
    final String _sql = "SELECT COALESCE(SUM(count), 0) FROM unread_message_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"unread_message_count"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
