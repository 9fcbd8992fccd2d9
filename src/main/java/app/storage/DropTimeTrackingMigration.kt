/*
 * Removes the time_tracking table; IF EXISTS keeps the migration from failing on databases that
 * lack it.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DropTimeTrackingMigration(startVersion: Int, endversion: Int) : Migration(startVersion, endversion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS time_tracking")
    }
}
