/*
 * Builds a database file at schema version 11 with plain SQLite, then opens it through
 * CoyoDatabase with every migration from CoyoDatabaseMigrations and checks the result. The first
 * helper's callback creates the version-11 tables and seed rows in onCreate and ignores upgrades,
 * so the named file on disk carries version 11. That helper is closed before CoyoDatabase opens
 * the same name, so the second open starts from the file and migrates it to CoyoDatabase.VERSION.
 * The checks cover added columns, a dropped table, foreign keys on channel_contact, a kept
 * membership row and a channel column absent at version 11.
 */
package com.quaranix.messenger.android.io.persistence

import android.content.Context
import android.preference.PreferenceManager
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.storage.SharedPrefsStorage
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CoyoDatabaseMigrationTest {

    /** The tables at version 11: those the migrations read or change, with their columns then, and those no migration touches. */
    private val version11 = listOf(
        "CREATE TABLE attachment (id TEXT NOT NULL PRIMARY KEY)",
        "CREATE TABLE contact (id TEXT NOT NULL, updatedId INTEGER, firstName TEXT, lastName TEXT, displayName TEXT, active INTEGER NOT NULL, follow INTEGER NOT NULL, email TEXT, status TEXT, company TEXT, jobTitle TEXT, department TEXT, mobile TEXT, phone TEXT, location TEXT, website TEXT, languages TEXT, homeTown TEXT, skype TEXT, xing TEXT, linkedin TEXT, twitter TEXT, facebook TEXT, office TEXT, education TEXT, interests TEXT, projects TEXT, expertise TEXT, about TEXT, displayNameInitials TEXT, color TEXT, avatar TEXT, birthday TEXT, externalWorkspaceMember INTEGER NOT NULL, slug TEXT, interactions INTEGER NOT NULL, cover TEXT, room TEXT, haiiloPronouns TEXT, PRIMARY KEY(id))",
        "CREATE TABLE file_upload (id TEXT NOT NULL PRIMARY KEY)",
        "CREATE TABLE message (id TEXT NOT NULL, serverId TEXT, channelId TEXT NOT NULL, message TEXT, notificationType TEXT, notificationArg1 TEXT, notificationArg2 TEXT, created INTEGER NOT NULL, contact TEXT, updatedId INTEGER, syncingState TEXT, hasAttachments INTEGER NOT NULL, deleted INTEGER NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE time_tracking (id TEXT NOT NULL PRIMARY KEY)",
        "CREATE TABLE channel (id TEXT NOT NULL, type TEXT, name TEXT, updated INTEGER, updatedId INTEGER, message TEXT, admins TEXT, deleted INTEGER NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE attachment_download (id TEXT NOT NULL PRIMARY KEY, downloadId INTEGER NOT NULL)",
        "CREATE TABLE attachment_upload (id TEXT NOT NULL PRIMARY KEY, attachmentId TEXT, channelId TEXT NOT NULL)",
        "CREATE TABLE channel_contact (channelId TEXT NOT NULL, contactId TEXT NOT NULL, active INTEGER, deleted INTEGER, PRIMARY KEY(channelId, contactId))",
        "CREATE TABLE channel_draft (channelId TEXT NOT NULL PRIMARY KEY, draft TEXT NOT NULL)",
        "CREATE TABLE message_attachment (messageId TEXT NOT NULL, attachmentId TEXT NOT NULL, PRIMARY KEY(messageId, attachmentId))",
        "CREATE TABLE send_channel_read (channelId TEXT NOT NULL, contactId TEXT NOT NULL, PRIMARY KEY(channelId, contactId))",
        "CREATE TABLE unread_message_count (channelId TEXT NOT NULL, contactId TEXT NOT NULL, count INTEGER NOT NULL, PRIMARY KEY(channelId, contactId))",
        "CREATE TABLE new_colleague (id TEXT NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE notification (id TEXT NOT NULL, created INTEGER NOT NULL, seen INTEGER NOT NULL, text TEXT NOT NULL, authorId TEXT, targetUrl TEXT, PRIMARY KEY(id))",
        "CREATE TABLE page (id TEXT NOT NULL, subscribed INTEGER NOT NULL, autoSubscribed INTEGER NOT NULL, isFollowing INTEGER NOT NULL, linkedIds TEXT, name TEXT NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE community (id TEXT NOT NULL, name TEXT NOT NULL, isPublic INTEGER NOT NULL, membershipStatus TEXT NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE channel_pin (channelId TEXT NOT NULL, pinned INTEGER NOT NULL, PRIMARY KEY(channelId))",
        "INSERT INTO channel (id, name, deleted) VALUES ('c1', 'Team', 0)",
        "INSERT INTO contact (id, active, follow, externalWorkspaceMember, interactions) VALUES ('u1', 1, 0, 0, 0)",
        "INSERT INTO channel_contact VALUES ('c1', 'u1', 1, 0)",
    )

    @Test
    fun migratesAVersion11FileToTheCurrentSchema() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Passing 11 makes SQLite stamp the new file with that version once onCreate has run.
        val callback = object : SupportSQLiteOpenHelper.Callback(11) {
            override fun onCreate(db: SupportSQLiteDatabase) = version11.forEach(db::execSQL)
            // No upgrade steps here; the file is created at version 11.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // Asking for the writable database creates the file and runs onCreate; closing at once
        // frees the name for the migrating open.
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(CoyoDatabase.NAME).callback(callback).build()
        ).apply { writableDatabase; close() }

        // Migrations are built with a preference storage, so one is made over the default shared
        // preferences with a plain Moshi.
        val prefs = SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(context), context.resources, Moshi.Builder().build())
        // The spread passes the whole migration array as varargs.
        val database = CoyoDatabase.create(context, *CoyoDatabaseMigrations.all(prefs))
        Executors.newSingleThreadExecutor().submit {
            // Opening the writable database here is what runs the migrations from 11.
            val db = database.openHelper.writableDatabase
            assertEquals(CoyoDatabase.VERSION, db.version)
            assertTrue("orientation" in columns(db, "attachment"))
            assertTrue("sendOriginalFile" in columns(db, "file_upload"))
            assertTrue(columns(db, "contact").containsAll(listOf("customProperties", "hasMessagingPermission")))
            // time_tracking exists at version 11 and must be gone afterwards.
            assertFalse(db.query("SELECT name FROM sqlite_master WHERE name = 'time_tracking'").use { it.moveToFirst() })
            // channel_contact ends with two foreign keys; its seeded row points at an existing
            // channel and contact.
            db.query("PRAGMA foreign_key_list(channel_contact)").use { assertEquals(2, it.count) }
            // The seeded membership row keeps active = 1 through the migration.
            db.query("SELECT active FROM channel_contact WHERE contactId = 'u1'").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
            // muted is not a column of the version-11 channel table, so the migrated row reads it
            // as false.
            assertEquals(false, database.channelDao().findChannel("c1").blockingGet().muted)
        }.get()
        database.close()
    }

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info($table)").use { c -> List(c.count) { c.moveToPosition(it); c.getString(1) } }
}
