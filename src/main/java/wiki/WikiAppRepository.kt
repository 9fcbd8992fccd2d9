package wiki

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import java.util.concurrent.ConcurrentHashMap
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.Resource
import repository.apiCall

/**
 * The wiki apps and their articles.
 */
class WikiAppRepository(private val api: CoyoApiInterface, val wikiArticleDao: WikiArticleDao) {

    /** The articles fetched so far, by id; getWikiArticle observes them. */
    private val articles = ConcurrentHashMap<String, MutableLiveData<WikiArticle?>>()

    /** The article lists fetched so far, by "senderId/appId/parentId". */
    private val pages = ConcurrentHashMap<String, WikiArticlePage>()

    private fun cached(wikiArticleId: String) = articles.getOrPut(wikiArticleId) { MutableLiveData<WikiArticle?>() }

    /**
     * The articles of the app below parentId (the top-level ones where it is null): loading with
     * the list fetched before, then the server's answer. forceRefresh drops the list fetched
     * before.
     */
    fun fetchWikiApp(appId: String, senderId: String, parentId: String?, forceRefresh: Boolean): LiveData<Resource<WikiArticlePage>> = liveData {
        val key = "$senderId/$appId/$parentId"
        val known = if (forceRefresh) null else pages[key]
        emit(Resource.loading(known))
        val result = apiCall(known) { api.getWikiArticles(senderId, appId, parentId) }
        result.data?.let { page ->
            pages[key] = page
            page.content.forEach { store(it) }
        }
        emit(result)
    }

    /** The article as last fetched; null until it is. */
    fun getWikiArticle(wikiArticleId: String): LiveData<WikiArticle?> = cached(wikiArticleId)

    /** Loading with the article as last fetched, then the server's answer. */
    fun fetchWikiArticle(wikiArticleId: String, senderId: String, appId: String): Flow<Resource<WikiArticle>> = flow {
        val known = cached(wikiArticleId).value
        emit(Resource.loading(known))
        val result = apiCall(known) { api.getWikiArticle(senderId, appId, wikiArticleId) }
        if (result is Resource.Success) store(result.data!!)
        emit(result)
    }

    /** Subscribes the user to the article's changes (subscribe true) or ends the subscription. */
    suspend fun subscribe(article: WikiArticle, subscribe: Boolean): Resource<Unit> {
        val result = apiCall {
            if (subscribe) api.subscribe(TargetTypeEnum.WIKI_ARTICLE.value, article.id)
            else api.unsubscribe(TargetTypeEnum.WIKI_ARTICLE.value, article.id)
        }
        if (result is Resource.Success) store(article.copy(subscribedForNotifications = subscribe))
        return result
    }

    /** Keeps the article's like state as the server reported it. */
    suspend fun storeLikes(article: WikiArticle, likes: LikeCountResponse) =
        store(article.copy(likeCount = likes.count, likedBySender = likes.likedBySender))

    private suspend fun store(article: WikiArticle) {
        cached(article.id).postValue(article)
        withContext(Dispatchers.IO) { wikiArticleDao.store(article) }
    }
}
