package app.db

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import wiki.WikiArticleDao

/** Runs query (one integer column) on the wiki article table; null where no row matches. */
class WikiArticleQueryCallable(private val dao: WikiArticleDao, private val query: RoomSQLiteQuery, kind: Int) : Callable<Int?> {
    override fun call(): Int? = dao.database.query(query, null).use { if (it.moveToFirst()) it.getInt(0) else null }
}
