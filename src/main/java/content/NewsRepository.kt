package content

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.NewsArticleResponse
import com.quaranix.messenger.android.io.persistence.data.News
import dao.NewsDao
import java.io.IOException

/**
 * The news articles: loaded from the server page by page and stored on the device, where the
 * news lists and the notifications list read them.
 */
class NewsRepository(
    private val newsUrlDao: NewsUrlDao,
    val newsDao: NewsDao,
    private val api: CoyoApiInterface
) {

    suspend fun findNewsIdByUrl(url: String): String? = newsUrlDao.findIdByUrl(url)

    /** Stores what fetch loads. */
    suspend fun <T> fetchAndStore(fetch: suspend () -> T, store: suspend (T) -> Unit) = store(fetch())

    /**
     * One page of news: of the app appId of senderId (loadPerApp), else of the personal news
     * feed. None when the server can't be reached or refuses.
     */
    suspend fun loadNews(loadPerApp: Boolean, senderId: String, appId: String, size: Int, page: Int): List<NewsArticleResponse> {
        val response = try {
            if (loadPerApp) api.getAppNews(senderId, appId, page, size) else api.getNewsFeed(page, size)
        } catch (e: IOException) {
            return emptyList()
        }
        return if (response.isSuccessful) response.body().orEmpty() else emptyList()
    }

    /** The featured posts (timeline items) of the dashboard; null when they could not be loaded. */
    suspend fun getFeaturedPosts(): List<listitems.TimelineItem>? = bodyOrNull { api.getFeaturedPosts() }

    /** The most read news of the dashboard; null when they could not be loaded. */
    suspend fun getTrendingArticles(): List<NewsArticleResponse>? = bodyOrNull { api.getTrendingNews() }

    /** The content changed most recently; null when it could not be loaded. */
    suspend fun getRecentContent(): List<NewsArticleResponse>? = bodyOrNull { api.getRecentContent() }

    private suspend fun <T> bodyOrNull(call: suspend () -> retrofit2.Response<T>): T? {
        val response = try {
            call()
        } catch (e: IOException) {
            return null
        }
        return if (response.isSuccessful) response.body() else null
    }

    /** Stores loaded news, as personal feed items unless they were loaded per app. */
    fun storeNews(response: List<NewsArticleResponse>, loadPerApp: Boolean, senderName: String, senderAvatar: String) {
        newsDao.upsertNews(response.map {
            News(
                id = it.id,
                appId = it.appId,
                senderId = it.senderId,
                senderName = senderName,
                senderAvatar = senderAvatar,
                title = it.title,
                url = it.url,
                personalFeedItem = !loadPerApp,
                published = it.published,
                publishDate = it.publishDate,
                created = it.created
            )
        })
    }
}
