package y8

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource

/**
 * The paged-query factory of the app's DAOs, in the form Room generates for a query that returns
 * a DataSource.Factory: each data source reads query's rows by limit and offset and is invalidated
 * when the DAO's tables change. kind names the DAO query (6 likes, 9 notifications).
 */
class PagedQueryFactory<T : Any>(
    private val dao: PagedQueryDao<T>,
    private val query: RoomSQLiteQuery,
    val kind: Int,
) : DataSource.Factory<Int, T>() {

    override fun create(): DataSource<Int, T> =
        object : LimitOffsetDataSource<T>(dao.database, query, false, *dao.tables) {
            override fun convertRows(cursor: Cursor): List<T> = dao.convertRows(cursor)
        }
}
