package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.search.filter.ChannelDao
import com.quaranix.messenger.android.io.persistence.data.Channel

/**
 * The app's persistent Room database. Its version is the end of the last schema migration in
 * app/storage (Migration17To18).
 */
@Database(entities = [Channel::class], version = CoyoDatabase.VERSION)
abstract class CoyoDatabase : RoomDatabase() {

    abstract fun channelDao(): ChannelDao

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
