package y8

import android.database.Cursor
import androidx.room.RoomDatabase

/**
 * A DAO whose rows can be read page by page: its database, the tables its query reads, and how
 * a cursor's rows become its entities.
 */
interface PagedQueryDao<T> {
    val database: RoomDatabase
    val tables: Array<String>
    fun convertRows(cursor: Cursor): List<T>
}
