/*
 * Moves the schema from version 14 to 15 by adding a nullable customProperties text column to
 * contact, then clears the contact sync markers.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddContactCustomPropertiesMigration(private val sharedPrefsStorage: SharedPrefsStorage) : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE contact ADD COLUMN customProperties TEXT")
        // This runs only after the ALTER succeeds, because a throwing execSQL ends migrate before
        // this line.
        sharedPrefsStorage.clearContactSyncMarkers()
    }
}
