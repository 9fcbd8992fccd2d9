/*
 * Writes and counts the likes kept in the likesEntity table and maps its rows back to LikesEntity
 * objects. getDatabase, getTables and convertRows fulfil the PagedQueryDao side, while insertAll
 * and count are plain blocking calls. Nullable user names and reactions are written and read as
 * SQL NULL.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.LikesEntity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form that Room's annotation processor generates for {@link LikesDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikesDao_Impl implements LikesDao {
  private final RoomDatabase __db;

  public LikesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  @NonNull
  public RoomDatabase getDatabase() {
    return __db;
  }

  @Override
  @NonNull
  public String[] getTables() {
    return new String[] {"likesEntity"};
  }

  @Override
  public void insertAll(final List<LikesEntity> likes) {
    __db.assertNotSuspendingTransaction();
    // The insert statement is compiled again on each call and closed in the finally block.
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO `likesEntity` (`id`,`targetId`,`targetType`,`userId`,`userName`,`reaction`,`created`) VALUES (?,?,?,?,?,?,?)");
    __db.beginTransaction();
    try {
      for (final LikesEntity item : likes) {
        // Drops the previous row's bindings before the next row's values go in.
        _stmt.clearBindings();
        _stmt.bindString(1, item.getId());
        _stmt.bindString(2, item.getTargetId());
        _stmt.bindString(3, item.getTargetType());
        _stmt.bindString(4, item.getUserId());
        if (item.getUserName() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, item.getUserName());
        }
        if (item.getReaction() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, item.getReaction());
        }
        _stmt.bindLong(7, item.getCreated());
        // A row that clashes on a unique key replaces the stored one through OR REPLACE.
        _stmt.executeInsert();
      }
      // Reached only when every row was inserted; otherwise endTransaction rolls the whole list
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // A failure to close the statement is swallowed so that endTransaction still runs.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
      __db.endTransaction();
    }
  }

  @Override
  public int count(final String targetId, final String targetType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM likesEntity WHERE targetId = ? AND targetType = ?", 2);
    _statement.bindString(1, targetId);
    _statement.bindString(2, targetType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT without GROUP BY yields exactly one row, and the 0 fallback covers an empty cursor.
      // Two stored likes of one target give 2.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<LikesEntity> convertRows(@NonNull final Cursor cursor) {
    // Indexes are looked up by column name, so the query may return its columns in any order, and
    // a missing column throws.
    final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _targetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
    final int _targetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
    final int _userId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _userName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
    final int _reaction = CursorUtil.getColumnIndexOrThrow(cursor, "reaction");
    final int _created = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final List<LikesEntity> _result = new ArrayList<LikesEntity>(cursor.getCount());
    while (cursor.moveToNext()) {
      // userName and reaction become null where their column is NULL; the other columns are read
      // as they are.
      _result.add(new LikesEntity(
          cursor.getString(_id),
          cursor.getString(_targetId),
          cursor.getString(_targetType),
          cursor.getString(_userId),
          cursor.isNull(_userName) ? null : cursor.getString(_userName),
          cursor.isNull(_reaction) ? null : cursor.getString(_reaction),
          cursor.getLong(_created)));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
