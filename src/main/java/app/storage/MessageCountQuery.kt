package app.storage

import androidx.room.RoomSQLiteQuery
import app.db.MessagesDaoWrapper
import java.util.concurrent.Callable

/** Runs a prepared message query and gives its first column, one value per row; kind names the query. */
class MessageCountQuery(private val dao: MessagesDaoWrapper, private val query: RoomSQLiteQuery, val kind: Int) : Callable<List<Int>> {
    override fun call(): List<Int> = dao.database.query(query).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList()
    }
}
