package app.util

import androidx.room.RoomSQLiteQuery

/** Prepared queries of the local database. */
object SqlQuery {
    fun create(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
