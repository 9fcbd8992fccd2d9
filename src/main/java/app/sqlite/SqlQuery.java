/*
 * Carries SQL text and its argument count, and binds those arguments to a program.
 */
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram statement);

    int getArgCount();
}
