package com.quaranix.messenger.android.io.persistence

import androidx.room.migration.Migration
import app.storage.AddAttachmentOrientationMigration
import app.storage.AddContactCustomPropertiesMigration
import app.storage.AddContactMessagingPermissionMigration
import app.storage.AddFileUploadSendOriginalMigration
import app.storage.DropTimeTrackingMigration
import app.storage.Migration16To17
import app.storage.Migration17To18
import app.storage.SharedPrefsStorage

/**
 * The schema steps of [CoyoDatabase], one unbroken path from version 11 to [CoyoDatabase.VERSION]:
 * `CoyoDatabase.create(context, *CoyoDatabaseMigrations.all(sharedPrefsStorage))`. The four
 * migrations that take their versions fill the steps that the fixed ones (14 to 15, 16 to 17,
 * 17 to 18) leave open; the contact column added by one of them follows customProperties.
 */
object CoyoDatabaseMigrations {

    @JvmStatic
    fun all(sharedPrefsStorage: SharedPrefsStorage): Array<Migration> = arrayOf(
        AddAttachmentOrientationMigration(11, 12),
        AddFileUploadSendOriginalMigration(12, 13),
        DropTimeTrackingMigration(13, 14),
        AddContactCustomPropertiesMigration(sharedPrefsStorage),
        AddContactMessagingPermissionMigration(15, 16),
        Migration16To17(sharedPrefsStorage),
        Migration17To18(sharedPrefsStorage),
    )
}
