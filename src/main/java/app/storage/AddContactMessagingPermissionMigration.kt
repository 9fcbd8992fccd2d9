/*
 * Adds a non-null hasMessagingPermission integer column to contact; DEFAULT 0 fills existing rows,
 * which SQLite requires when the column is NOT NULL.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddContactMessagingPermissionMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE contact ADD COLUMN hasMessagingPermission INTEGER NOT NULL DEFAULT 0")
    }
}
