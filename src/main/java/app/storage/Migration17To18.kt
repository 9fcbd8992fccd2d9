/*
 * Rebuilds seven tables so that they carry new foreign-key definitions, then clears the channel
 * sync markers in shared preferences. SQLite cannot change a table's constraints in place, so each
 * table goes through the same four steps: create a _temp table with the new definition, copy every
 * row into it, drop the old table and rename the copy. Indexes are created again after the rename
 * because dropping a table also drops its indexes. After migrate, Room compares the result with
 * its expected schema, so table names, column definitions and index names here must match the
 * entities exactly.
 */
package app.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17To18(
    private val sharedPrefsStorage: SharedPrefsStorage
) : Migration(17, 18) {
    /**
     * Room runs this inside its upgrade transaction, so an exception from any statement leaves the
     * database at version 17.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Deleting or re-keying an attachment now cascades to its download row.
        db.execSQL("CREATE TABLE IF NOT EXISTS attachment_download_temp (`id` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // SELECT * copies columns by position, so the old table must have the same columns in the
        // same order as the new definition; otherwise the insert fails or puts values in the wrong
        // columns.
        db.execSQL("INSERT INTO attachment_download_temp SELECT * FROM attachment_download")
        // The copy already holds every row, and dropping the old table frees its name for the
        // rename.
        db.execSQL("DROP TABLE attachment_download")
        db.execSQL("ALTER TABLE attachment_download_temp RENAME TO attachment_download")
        // Needed again because DROP TABLE removed the old index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_download_downloadId` ON attachment_download (`downloadId`)")
        // Upload rows follow their file_upload and attachment rows on delete. Because channelId
        // uses NO ACTION, deleting a channel that uploads still reference fails while foreign keys
        // are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS attachment_upload_temp (`id` TEXT NOT NULL, `attachmentId` TEXT, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `file_upload`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )")
        db.execSQL("INSERT INTO attachment_upload_temp SELECT * FROM attachment_upload")
        db.execSQL("DROP TABLE attachment_upload")
        db.execSQL("ALTER TABLE attachment_upload_temp RENAME TO attachment_upload")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_attachmentId` ON attachment_upload (`attachmentId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_channelId` ON attachment_upload (`channelId`)")
        // The composite primary key rejects duplicate (channelId, contactId) pairs, so a duplicate
        // in the old table makes this copy fail and aborts the migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS channel_contact_temp (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `active` INTEGER, `deleted` INTEGER, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )")
        db.execSQL("INSERT INTO channel_contact_temp SELECT * FROM channel_contact")
        db.execSQL("DROP TABLE channel_contact")
        db.execSQL("ALTER TABLE channel_contact_temp RENAME TO channel_contact")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_channelId` ON channel_contact (`channelId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_contactId` ON channel_contact (`contactId`)")
        // This allows one draft per channel, and a row with a null draft would break the NOT NULL
        // rule during the copy.
        db.execSQL("CREATE TABLE IF NOT EXISTS channel_draft_temp (`channelId` TEXT NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )")
        db.execSQL("INSERT INTO channel_draft_temp SELECT * FROM channel_draft")
        db.execSQL("DROP TABLE channel_draft")
        db.execSQL("ALTER TABLE channel_draft_temp RENAME TO channel_draft")
        // Link rows are removed together with their message or their attachment.
        db.execSQL("CREATE TABLE IF NOT EXISTS message_attachment_temp (`messageId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, PRIMARY KEY(`messageId`, `attachmentId`), FOREIGN KEY(`messageId`) REFERENCES `message`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("INSERT INTO message_attachment_temp SELECT * FROM message_attachment")
        db.execSQL("DROP TABLE message_attachment")
        db.execSQL("ALTER TABLE message_attachment_temp RENAME TO message_attachment")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_messageId` ON message_attachment (`messageId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_attachmentId` ON message_attachment (`attachmentId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS send_channel_read_temp (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )")
        db.execSQL("INSERT INTO send_channel_read_temp SELECT * FROM send_channel_read")
        db.execSQL("DROP TABLE send_channel_read")
        db.execSQL("ALTER TABLE send_channel_read_temp RENAME TO send_channel_read")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_channelId` ON send_channel_read (`channelId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_contactId` ON send_channel_read (`contactId`)")
        // count is NOT NULL, so every copied row needs a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS unread_message_count_temp (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )")
        db.execSQL("INSERT INTO unread_message_count_temp SELECT * FROM unread_message_count")
        db.execSQL("DROP TABLE unread_message_count")
        db.execSQL("ALTER TABLE unread_message_count_temp RENAME TO unread_message_count")

        // Runs only after all schema statements have succeeded, because an exception above ends
        // migrate before this line.
        sharedPrefsStorage.clearChannelSyncMarkers()
    }
}
