/*
 * Abstracts a closeable SQLite connection: it returns Android Cursors from queries (optionally
 * cancellable), runs SQL with or without bound arguments, compiles statements, and exposes
 * transaction calls, lock and open checks, and the schema version.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {

    Cursor query(SqlQuery query);

    Cursor query(SqlQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String query);

    void executeSqlWithArgs(String query, Object[] bindArgs);

    void executeSql(String query);

    SqlStatement compileStatement(String sql);

    boolean inTransaction();

    void beginTransaction();

    void beginTransactionReadOnly();

    void setTransactionSuccessful();

    void endTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    void setVersion(int version);
}
