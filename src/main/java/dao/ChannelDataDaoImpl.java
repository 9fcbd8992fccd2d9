/*
 * Deletes a channel's stored members using one compiled statement, which SharedSQLiteStatement
 * hands out and takes back on each call. The delete runs in its own transaction.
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
 * Written in the form that Room's annotation processor generates for {@link ChannelDataDao}. The database
 * and the prepared delete statement are public: callers run the delete inline.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDataDaoImpl implements ChannelDataDao {
  public final RoomDatabase db;

  public final SharedSQLiteStatement deleteByChannel;

  public ChannelDataDaoImpl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.deleteByChannel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM channel_contact WHERE channelId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByChannel(final String channelId) {
    // Room fails this blocking call when it runs inside the context of a suspending transaction.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByChannel.acquire();
    int _argIndex = 1;
    // A null channelId binds NULL, and since = never matches NULL in SQL, nothing is deleted.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back.
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // The statement goes back for reuse even when the delete or the transaction fails.
      deleteByChannel.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
