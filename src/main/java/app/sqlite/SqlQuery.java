package app.sqlite;

import room.StatementBinder;

public interface SqlQuery {

    String getSql();

    void bindTo(StatementBinder statement);

    /**
     * Number of placeholders in getSql that bindTo is expected to fill.
     */
    int getArgCount();
}
