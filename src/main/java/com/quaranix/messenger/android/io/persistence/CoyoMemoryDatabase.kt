package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's in-memory Room database; its content lives as long as the process.
 */
abstract class CoyoMemoryDatabase : RoomDatabase() {

    companion object {
        @JvmStatic
        fun create(context: Context): CoyoMemoryDatabase =
            Room.inMemoryDatabaseBuilder(context, CoyoMemoryDatabase::class.java).build()
    }
}
