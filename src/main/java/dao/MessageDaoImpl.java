/*
 * Runs the two MessageDao statements against the given RoomDatabase. The delete uses one
 * SharedSQLiteStatement that lasts as long as this object: deleteByChannel acquires it, binds the
 * channel id, runs it in its own transaction and releases it in a finally block, so later calls
 * can reuse it. clearReadState passes its SQL and the id straight to the writable database, with
 * no prepared statement and no transaction of its own.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form that Room's annotation processor generates for {@link MessageDao}. The database
 * and the prepared delete statement are public: callers run the delete inline.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  public final RoomDatabase db;

  public final SharedSQLiteStatement deleteByChannel;

  public MessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.deleteByChannel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE channelId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByChannel(final String channelId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByChannel.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and `channelId = NULL` matches no row, so a null channel deletes
    // nothing.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Released even when the delete throws, so the next acquire can hand out the same compiled
      // statement instead of building a new one.
      deleteByChannel.release(_stmt);
    }
  }

  @Override
  public void clearReadState(final String channelId) {
    // Runs outside any transaction opened here; a null id binds NULL and so updates no row.
    db.getOpenHelper().getWritableDatabase().execSQL("UPDATE unread_message_count SET count = 0 WHERE channelId = ?", new Object[] {channelId});
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
