/*
 * Declares the Room database that holds the chat channels, messages, contacts, news,
 * notifications, pages and communities, and hands out one DAO per area. CoyoDatabase_Impl fills in
 * the abstract accessors, builds the schema and caches each DAO. create opens the file and
 * attaches the schema steps, such as those from CoyoDatabaseMigrations.all.
 */
package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.database.NewColleagueDao
import app.database.NewColleagueEntity
import app.database.NotificationDao
import app.database.NotificationEntity
import app.database.UnreadMessageCountDao
import app.search.filter.ChannelDao
import app.search.filter.ContactDao
import com.quaranix.messenger.android.io.persistence.data.Channel
import com.quaranix.messenger.android.io.persistence.data.ChannelContact
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Contact
import com.quaranix.messenger.android.io.persistence.data.Message
import com.quaranix.messenger.android.io.persistence.data.News
import com.quaranix.messenger.android.io.persistence.data.Page
import content.NewsUrlDao
import dao.ChannelDataDao
import dao.CommunityDao
import dao.MessageDao
import dao.NewsDao
import dao.PageDao
import db.FileDetailsDao
import entity.UnreadMessageCount

/**
 * The app's persistent Room database. Its version is the end of the last schema migration in
 * app/storage (Migration17To18).
 */
@Database(
    entities = [Channel::class, Message::class, ChannelContact::class, UnreadMessageCount::class, News::class, Contact::class, NewColleagueEntity::class, NotificationEntity::class, Page::class, Community::class],
    version = CoyoDatabase.VERSION,
)
abstract class CoyoDatabase : RoomDatabase() {

    /**
     * Each accessor returns one instance that CoyoDatabase_Impl builds on the first call and
     * reuses for the life of this database object.
     */
    abstract fun channelDao(): ChannelDao

    abstract fun messageDao(): MessageDao

    abstract fun channelDataDao(): ChannelDataDao

    abstract fun unreadMessageCountDao(): UnreadMessageCountDao

    abstract fun newsDao(): NewsDao

    abstract fun contactDao(): ContactDao

    abstract fun newColleagueDao(): NewColleagueDao

    abstract fun notificationDao(): NotificationDao

    abstract fun newsUrlDao(): NewsUrlDao

    abstract fun fileDetailsDao(): FileDetailsDao

    abstract fun pageDao(): PageDao

    abstract fun communityDao(): CommunityDao

    /** Deletes the rows of every table, e.g. when another user signs in. */
    fun clearAll() = clearAllTables()

    companion object {
        // RoomOpenHelper compares this number with the version stored in the file. Raising it
        // without a Migration that ends at the new number makes Room refuse to open an older file.
        const val VERSION = 18
        // clearAll empties the tables but keeps this file and its schema.
        const val NAME = "coyo.db"

        /** Opens the database file [NAME]; [migrations] lead older files up to [VERSION]. */
        @JvmStatic
        fun create(context: Context, vararg migrations: Migration): CoyoDatabase =
            Room.databaseBuilder(context, CoyoDatabase::class.java, NAME)
                .addMigrations(*migrations)
                .build()
    }
}
