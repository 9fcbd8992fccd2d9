package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.LikesDao
import entity.LikesEntity

/**
 * The app's in-memory Room database; its content lives as long as the process.
 */
@Database(entities = [LikesEntity::class], version = 1)
abstract class CoyoMemoryDatabase : RoomDatabase() {

    abstract fun likesDao(): LikesDao

    companion object {
        @JvmStatic
        fun create(context: Context): CoyoMemoryDatabase =
            Room.inMemoryDatabaseBuilder(context, CoyoMemoryDatabase::class.java).build()
    }
}
