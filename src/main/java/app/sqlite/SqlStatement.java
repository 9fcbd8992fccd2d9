/*
 * A compiled, bindable statement run either as an insert or as an update/delete.
 */
package app.sqlite;

public interface SqlStatement extends SqlBinder {

    long executeInsert();

    int executeUpdateDelete();

}
