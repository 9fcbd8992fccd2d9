/*
 * Runs the notification table's queries against the given Room database. Writes go through
 * statements prepared once in the constructor: two shared statements for marking all seen and
 * deleting all, and an insertion adapter that maps each NotificationEntity onto the six columns
 * with INSERT OR REPLACE. Every write runs in its own transaction, and getUnreadCount hands out
 * LiveData that re-queries whenever the notification table changes. getDatabase, getTables and
 * convertRows let the paged-query contract run its own queries and turn their rows back into
 * entities.
 */
package app.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written in the form that Room's annotation processor generates for {@link NotificationDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Binds one entity per insert; the column order in its SQL must match the bind indexes 1 to 6.
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllSeen;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkAllSeen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE notification SET seen = 1";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM notification";
      }
    };
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `notification` (`id`,`created`,`seen`,`text`,`authorId`,`targetUrl`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NotificationEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getCreated());
        // SQLite has no boolean type, so seen is stored as 1 or 0, which the WHERE seen = 0 count
        // and convertRows both rely on.
        final int _tmp = entity.getSeen() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindString(4, entity.getText());
        // authorId and targetUrl may be null and are bound as SQL NULL; id and text are bound
        // directly as non-null strings.
        if (entity.getAuthorId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthorId());
        }
        if (entity.getTargetUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTargetUrl());
        }
      }
    };
  }

  @Override
  public void markAllSeen() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllSeen.acquire();
    try {
      __db.beginTransaction();
      try {
        // Sets seen to 1 on every row, so the LiveData from getUnreadCount then reports 0.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllSeen.release(_stmt);
    }
  }

  // Empties the table in one statement; Room tells observers of getUnreadCount about the change,
  // and their re-query gives 0.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<NotificationEntity> notifications) {
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction: if any insert throws, ending without success rolls back
    // the ones before it, so the list is stored whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> getUnreadCount() {
    final String _sql = "SELECT COUNT(*) FROM notification WHERE seen = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row, so an empty table or one with every row seen gives 0
          // rather than null.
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

  // Blocking count; unlike the LiveData queries it releases its query object in the finally as
  // soon as the value is read.
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public RoomDatabase getDatabase() {
    return __db;
  }

  @Override
  @NonNull
  public String[] getTables() {
    return new String[] {"notification"};
  }

  // Looks each column up by name once, so the cursor may carry its columns in any order, and a
  // missing column throws; reading uses moveToNext from the cursor's current position, so the
  // cursor must sit before its first row for none to be skipped, while getCount() only pre-sizes
  // the list.
  @Override
  @NonNull
  public List<NotificationEntity> convertRows(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
    final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(cursor, "targetUrl");
    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(cursor.getCount());
    while (cursor.moveToNext()) {
      final String _tmpId = cursor.getString(_cursorIndexOfId);
      final long _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
      // Any nonzero value counts as seen, matching the 1 or 0 that bind writes.
      final boolean _tmpSeen = cursor.getInt(_cursorIndexOfSeen) != 0;
      final String _tmpText = cursor.getString(_cursorIndexOfText);
      final String _tmpAuthorId = cursor.isNull(_cursorIndexOfAuthorId) ? null : cursor.getString(_cursorIndexOfAuthorId);
      final String _tmpTargetUrl = cursor.isNull(_cursorIndexOfTargetUrl) ? null : cursor.getString(_cursorIndexOfTargetUrl);
      _result.add(new NotificationEntity(_tmpId, _tmpCreated, _tmpSeen, _tmpText, _tmpAuthorId, _tmpTargetUrl));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
