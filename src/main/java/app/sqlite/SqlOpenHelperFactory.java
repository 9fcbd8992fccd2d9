/*
 * Builds an SqlOpenHelper from an androidx SupportSQLiteOpenHelper configuration.
 */
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface SqlOpenHelperFactory {

    SqlOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration);

}
