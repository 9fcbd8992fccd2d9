/*
 * Adds a muted column to channel, set to 0 for existing rows, then clears the stored channel sync
 * markers.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17(
    private val sharedPrefsStorage: SharedPrefsStorage
) : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE channel ADD COLUMN muted INTEGER DEFAULT 0")
        sharedPrefsStorage.clearChannelSyncMarkers()
    }
}
