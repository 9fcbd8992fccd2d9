package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.database.UnreadMessageCountDao
import app.search.filter.ChannelDao
import com.quaranix.messenger.android.io.persistence.data.Channel
import com.quaranix.messenger.android.io.persistence.data.ChannelContact
import com.quaranix.messenger.android.io.persistence.data.Message
import com.quaranix.messenger.android.io.persistence.data.News
import dao.ChannelDataDao
import dao.MessageDao
import dao.NewsDao
import entity.UnreadMessageCount

/**
 * The app's persistent Room database. Its version is the end of the last schema migration in
 * app/storage (Migration17To18).
 */
@Database(
    entities = [Channel::class, Message::class, ChannelContact::class, UnreadMessageCount::class, News::class],
    version = CoyoDatabase.VERSION,
)
abstract class CoyoDatabase : RoomDatabase() {

    abstract fun channelDao(): ChannelDao

    abstract fun messageDao(): MessageDao

    abstract fun channelDataDao(): ChannelDataDao

    abstract fun unreadMessageCountDao(): UnreadMessageCountDao

    abstract fun newsDao(): NewsDao

    /** Deletes the rows of every table, e.g. when another user signs in. */
    fun clearAll() = clearAllTables()

    companion object {
        const val VERSION = 18
        const val NAME = "coyo.db"

        /** Opens the database file [NAME]; [migrations] lead older files up to [VERSION]. */
        @JvmStatic
        fun create(context: Context, vararg migrations: Migration): CoyoDatabase =
            Room.databaseBuilder(context, CoyoDatabase::class.java, NAME)
                .addMigrations(*migrations)
                .build()
    }
}
