/*
 * Adds a non-null sendOriginalFile integer column to file_upload between the constructor's
 * versions, with 0 stored in every existing row.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddFileUploadSendOriginalMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE file_upload ADD COLUMN sendOriginalFile INTEGER NOT NULL DEFAULT 0")
    }
}
