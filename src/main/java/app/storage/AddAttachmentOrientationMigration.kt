/*
 * Adds a nullable integer orientation column to the attachment table between the constructor's
 * versions; existing rows get null.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddAttachmentOrientationMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE attachment ADD COLUMN `orientation` INTEGER")
    }
}
