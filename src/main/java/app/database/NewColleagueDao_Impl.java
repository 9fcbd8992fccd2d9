/*
 * Runs the new_colleague count and delete queries against the Room database it is given. delete
 * reuses one prepared statement, binding the id and executing it in its own transaction. get wraps
 * the count query in LiveData that Room's invalidation tracker re-runs whenever new_colleague
 * changes.
 */
package app.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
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
 * Written in the form that Room's annotation processor generates for {@link NewColleagueDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewColleagueDao_Impl implements NewColleagueDao {
  private final RoomDatabase __db;

  // One compiled DELETE statement shared across calls; acquire() lends it out and release() must
  // follow, which delete does in a finally.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NewColleagueDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM new_colleague WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final String id) {
    // Fails fast when called from within a suspending Room transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and "id = NULL" matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer finally releases the statement even if beginning or ending the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> get() {
    final String _sql = "SELECT COUNT(*) FROM new_colleague";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on first observation and again each time new_colleague is invalidated; the
    // false flag means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"new_colleague"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so this is the row count, 0 for an empty table; the
          // null branches only cover a cursor without that row.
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
        // The query object is released only when the callable is finalized, since the LiveData may
        // re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column read or bound is a string or an integer.
    return Collections.emptyList();
  }
}
