package datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import java.util.concurrent.ConcurrentHashMap
import model.BlogArticle
import repository.Resource
import repository.apiCall

/**
 * The blog articles (news) of the apps the user can see.
 */
class NewsRepository(private val api: CoyoApiInterface) {

    /** The last known state of each article asked for, by id; changes made here are posted to it. */
    private val articles = ConcurrentHashMap<String, MutableLiveData<Resource<BlogArticle>>>()

    /**
     * Loads the article from the server: Loading (with what is already known), then the answer,
     * then every later change of it (a like, a subscription).
     */
    fun getArticle(articleId: String): LiveData<Resource<BlogArticle>> = liveData {
        val article = articles.getOrPut(articleId) { MutableLiveData() }
        val known = article.value?.data
        emit(Resource.loading(known))
        latest.remove(articleId)
        article.value = apiCall(known) { api.getBlogArticle(articleId) }
        emitSource(article)
    }

    /** The latest state of each article that was changed here, ahead of its posted value. */
    private val latest = ConcurrentHashMap<String, BlogArticle>()

    /** Makes article the current state of that article wherever it is shown. */
    fun update(article: BlogArticle) {
        latest[article.id] = article
        articles[article.id]?.postValue(Resource.success(article))
    }

    /** The article's translation state, kept on the device. */
    val analyticsFacade = ArticleTranslations()

    inner class ArticleTranslations {
        fun updateTranslatedIntroductionText(text: String?, id: String, isPreview: Boolean) = change(id) { it.copy(introductionTextTranslated = text) }

        fun updateTranslatedHeadline(text: String?, id: String, isPreview: Boolean) = change(id) { it.copy(headlineTranslated = text) }

        fun updateShowTranslation(show: Boolean, id: String, isPreview: Boolean) = change(id) { it.copy(showTranslation = show) }

        @Synchronized
        private fun change(id: String, transform: (BlogArticle) -> BlogArticle) {
            (latest[id] ?: articles[id]?.value?.data)?.let { update(transform(it)) }
        }
    }

    /** Follows the article, or stops following it; gives the article as it is afterwards. */
    suspend fun toggleSubscription(article: BlogArticle): Resource<BlogArticle> {
        val type = TargetTypeEnum.BLOG_ARTICLE.value
        val result = apiCall {
            if (article.subscribed) api.unsubscribe(type, article.id) else api.subscribe(type, article.id)
        }
        if (result is Resource.Error) return Resource.error(result.error, article)
        val changed = article.copy(subscribed = !article.subscribed)
        update(changed)
        return Resource.success(changed)
    }
}
