/*
 * Implements the channel table's reads and writes on Room's runtime. The constructor builds one
 * upsert adapter and one shared update statement from the database, and every later call reuses
 * them. The writes, upsertChannels and markDeleted, run on the caller's thread inside a
 * transaction. The reads wrap a query in an RxJava Maybe or Flowable, a LiveData, or a paging
 * DataSource.Factory, and map each cursor row to Channel or ChannelRow by column name. The
 * observing reads run again when Room's invalidation tracker reports a change to the tables they
 * name, so the writes here are what make those observers emit again.
 */
package app.search.filter;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.quaranix.messenger.android.feature.home.channellist.ChannelRow;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quaranix.messenger.android.io.persistence.data.Channel;
import androidx.room.RxRoom;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written in the form that Room's annotation processor generates for {@link ChannelDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // The database that runs every statement, cursor query and transaction here; it also supplies
  // the invalidation tracker that the observing reads use.
  private final RoomDatabase __db;

  // Tries the insert adapter first and, when a row with the same id already exists, falls back to
  // the update adapter. This gives upsertChannels its replace-by-id behaviour without deleting
  // rows.
  private final EntityUpsertionAdapter<Channel> __upsertionAdapterOfChannel;

  // The one compiled UPDATE for markDeleted. acquire hands it out and release gives it back, so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfChannel = new EntityUpsertionAdapter<Channel>(new EntityInsertionAdapter<Channel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below, from 1 for id through 9 for muted.
        return "INSERT INTO `channel` (`id`,`type`,`name`,`updated`,`updatedId`,`message`,`admins`,`deleted`,`muted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Channel entity) {
        statement.bindString(1, entity.getId());
        // Each nullable column has an explicit bindNull branch, because bindString and bindLong
        // take no null.
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUpdated() == null) {
          statement.bindNull(4);
        } else {
          // updated is a nullable Long, unboxed only on the non-null branch.
          statement.bindLong(4, entity.getUpdated());
        }
        if (entity.getUpdatedId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUpdatedId());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessage());
        }
        if (entity.getAdmins() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAdmins());
        }
        // deleted is a non-null Boolean stored as 1 or 0. This matches the deleted = 0 filter of
        // observeChannels and the deleted = 1 that markDeleted sets.
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // muted keeps three states: null stays SQL NULL, true becomes 1 and false becomes 0.
        // findChannel reads them back the same way, so an unset mute flag survives a round trip.
        final Integer _tmp_1 = entity.getMuted() == null ? null : (entity.getMuted() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The same nine columns as the insert, plus the row's id as a tenth parameter for the
        // WHERE clause.
        return "UPDATE `channel` SET `id` = ?,`type` = ?,`name` = ?,`updated` = ?,`updatedId` = ?,`message` = ?,`admins` = ?,`deleted` = ?,`muted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Channel entity) {
        statement.bindString(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUpdated() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getUpdated());
        }
        if (entity.getUpdatedId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUpdatedId());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessage());
        }
        if (entity.getAdmins() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAdmins());
        }
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final Integer _tmp_1 = entity.getMuted() == null ? null : (entity.getMuted() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        // Indexes 1 and 10 both get the same id, so an update rewrites the matching row without
        // changing its key.
        statement.bindString(10, entity.getId());
      }
    });
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same SQL as the DAO's markDeleted annotation; its single parameter is bound on each
        // call.
        final String _query = "UPDATE channel SET deleted = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void upsertChannels(final List<Channel> channels) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: either every channel is stored or, if one fails,
    // none is. Observers then see one change rather than one per row.
    __db.beginTransaction();
    try {
      __upsertionAdapterOfChannel.upsert(channels);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when upsert throws; without the successful flag set above, endTransaction rolls
      // the work back.
      __db.endTransaction();
    }
  }

  @Override
  public void markDeleted(final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; if another call is holding it, acquire creates a separate one
    // instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since WHERE id = NULL matches no row, nothing changes.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // Room records this write to channel, so observeChannels, observeChannel and paged lists
        // from getChannels read again after the commit.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // release sits in the outer finally, so the statement goes back even when the update or the
      // transaction throws.
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  @Override
  public Flowable<Channel> observeChannel(final String id) {
    // Runs the lambda on subscription and again after each committed change to the channel table,
    // emitting each result.
    return RxRoom.createFlowable(__db, new String[] {"channel"}, () -> {
      // blockingGet waits on findChannel's Maybe on the thread that runs this lambda, and gives
      // null when the Maybe completes empty.
      final Channel channel = findChannel(id).blockingGet();
      return channel != null ? channel : Channel.Companion.empty();
    });
  }

  @Override
  public Maybe<Channel> findChannel(final String id) {
    final String _sql = "SELECT * FROM channel WHERE id = ?";
    // A pooled query with one argument slot; it stays bound to id for every subscription to the
    // returned Maybe.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Nothing is queried until the Maybe is subscribed, and each subscription queries again.
    return Maybe.fromCallable(new Callable<Channel>() {
      @Override
      @Nullable
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
          final Channel _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final Long _tmpUpdated = _cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getLong(_cursorIndexOfUpdated);
            final Long _tmpUpdatedId = _cursor.isNull(_cursorIndexOfUpdatedId) ? null : _cursor.getLong(_cursorIndexOfUpdatedId);
            final String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
            final String _tmpAdmins = _cursor.isNull(_cursorIndexOfAdmins) ? null : _cursor.getString(_cursorIndexOfAdmins);
            // Any non-zero value reads as deleted, matching the 1 or 0 that bind writes.
            final boolean _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            final Boolean _tmpMuted;
            // A NULL muted stays null rather than false, so an unset flag and "not muted" stay
            // distinct.
            if (_cursor.isNull(_cursorIndexOfMuted)) {
              _tmpMuted = null;
            } else {
              _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
            }
            _result = new Channel(_tmpId, _tmpType, _tmpName, _tmpUpdated, _tmpUpdatedId, _tmpMessage, _tmpAdmins, _tmpDeleted, _tmpMuted);
          } else {
            // A null result makes Maybe.fromCallable complete without a value, and observeChannel
            // turns that into Channel.empty().
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a failed column lookup still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back only when this callable is collected, since every
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Channel>> observeChannels() {
    // Takes no arguments. Deleted rows are left out and the most recently updated channel comes
    // first; in SQLite, rows with a NULL updated sort after all the others under DESC.
    final String _sql = "SELECT * FROM channel WHERE deleted = 0 ORDER BY updated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query while the LiveData is active and after each committed change to channel;
    // false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
          // Sized to the row count up front; an empty table gives an empty list, not null.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final Long _tmpUpdated = _cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getLong(_cursorIndexOfUpdated);
            final Long _tmpUpdatedId = _cursor.isNull(_cursorIndexOfUpdatedId) ? null : _cursor.getLong(_cursorIndexOfUpdatedId);
            final String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
            final String _tmpAdmins = _cursor.isNull(_cursorIndexOfAdmins) ? null : _cursor.getString(_cursorIndexOfAdmins);
            final boolean _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            final Boolean _tmpMuted;
            if (_cursor.isNull(_cursorIndexOfMuted)) {
              _tmpMuted = null;
            } else {
              _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
            }
            // Rows are added in the query's order.
            _result.add(new Channel(_tmpId, _tmpType, _tmpName, _tmpUpdated, _tmpUpdatedId, _tmpMessage, _tmpAdmins, _tmpDeleted, _tmpMuted));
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

  @Override
  public DataSource.Factory<Integer, ChannelRow> getChannels(final SupportSQLiteQuery query) {
    // Each call to create builds a new data source over the caller's query; when one is
    // invalidated, the pager asks the factory for a fresh one.
    return new DataSource.Factory<Integer, ChannelRow>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ChannelRow> create() {
        // false means pages are not read inside a transaction, and true means the table observers
        // register at once. A change to any of the six named tables invalidates the source, while
        // a change to any other table does not refresh the list.
        return new LimitOffsetDataSource<ChannelRow>(__db, query, false, true, "channel", "channel_contact", "message", "unread_message_count", "contact", "channel_pin") {
          @Override
          @NonNull
          protected List<ChannelRow> convertRows(@NonNull final Cursor cursor) {
            // channel_id must be among the query's columns, or this lookup throws. The other
            // columns are optional, and getColumnIndex returns -1 for any that are absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "channel_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "channel_name");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndex(cursor, "channel_updated");
            final int _cursorIndexOfMuted = CursorUtil.getColumnIndex(cursor, "channel_muted");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndex(cursor, "contact_displayName");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(cursor, "channel_message");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndex(cursor, "unread_message_count_count");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndex(cursor, "channel_pin_pinned");
            final List<ChannelRow> _result = new ArrayList<ChannelRow>(cursor.getCount());
            while (cursor.moveToNext()) {
              final String _tmpId = cursor.getString(_cursorIndexOfId);
              // Each optional column falls back when it is absent (-1) or NULL: text and numbers
              // become null.
              final String _tmpType = _cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
              final String _tmpName = _cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
              final Long _tmpUpdated = _cursorIndexOfUpdated == -1 || cursor.isNull(_cursorIndexOfUpdated) ? null : cursor.getLong(_cursorIndexOfUpdated);
              final Boolean _tmpMuted = _cursorIndexOfMuted == -1 || cursor.isNull(_cursorIndexOfMuted) ? null : cursor.getInt(_cursorIndexOfMuted) != 0;
              final String _tmpContactName = _cursorIndexOfContactName == -1 || cursor.isNull(_cursorIndexOfContactName) ? null : cursor.getString(_cursorIndexOfContactName);
              final String _tmpMessage = _cursorIndexOfMessage == -1 || cursor.isNull(_cursorIndexOfMessage) ? null : cursor.getString(_cursorIndexOfMessage);
              // The unread count defaults to 0, so a query without that column lists every channel
              // with 0 unread.
              final int _tmpUnread = _cursorIndexOfUnread == -1 || cursor.isNull(_cursorIndexOfUnread) ? 0 : cursor.getInt(_cursorIndexOfUnread);
              // Pinned is true only when the column exists, is not NULL and is non-zero; a NULL
              // pin value reads as not pinned.
              final boolean _tmpPinned = _cursorIndexOfPinned != -1 && !cursor.isNull(_cursorIndexOfPinned) && cursor.getInt(_cursorIndexOfPinned) != 0;
              _result.add(new ChannelRow(_tmpId, _tmpType, _tmpName, _tmpUpdated, _tmpMuted, _tmpContactName, _tmpMessage, _tmpUnread, _tmpPinned));
            }
            return _result;
          }
        };
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to String, Long, int or
    // Boolean.
    return Collections.emptyList();
  }
}
