package dao

import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import com.quaranix.messenger.android.io.persistence.data.News

/**
 * The pages of stored news that query selects; argCount is the number of arguments bound to it.
 */
class NewsFactory(
    private val newsDao: NewsDao,
    private val query: RoomSQLiteQuery,
    val argCount: Int
) : DataSource.Factory<Int, News>() {

    override fun create(): DataSource<Int, News> = newsDao.pagedNews(query).create()
}
