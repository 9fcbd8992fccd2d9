package dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.RawQuery
import androidx.room.Upsert
import androidx.sqlite.db.SupportSQLiteQuery
import com.quaranix.messenger.android.io.persistence.data.News

/**
 * The locally stored news (blog articles).
 */
@Dao
interface NewsDao {

    /** Stores the articles, replacing the rows with the same ids. */
    @Upsert
    fun upsertNews(news: List<News>)

    /** The rows of a query on the news table, paged. */
    @RawQuery(observedEntities = [News::class])
    fun pagedNews(query: SupportSQLiteQuery): DataSource.Factory<Int, News>
}
