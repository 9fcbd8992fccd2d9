/*
 * Runs one of several callbacks for the wiki article view model, chosen by id. Id 0 takes a pair
 * whose second value holds an article and turns it into a live query of that article's like count.
 * Id 1 starts a notification subscription for the loaded remote article. Every other id posts its
 * argument as the error message.
 */
package app.wiki.ui

import androidx.room.RoomSQLiteQuery
import app.data.Resource
import app.db.WikiArticleQueryCallable
import com.quaranix.messenger.android.feature.apps.wikis.WikiArticleViewModel
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.launch

class WikiArticleViewModelCallback(val model: WikiArticleViewModel, val id: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		return when (id) {
			0 -> {
				// If the resource or its data is missing, this yields null and the case returns
				// null.
				val article = ((p1 as Pair<*, *>).second as Resource<*>?)?.data as WikiArticle?
				article?.id?.let {
					val dao = model.wikiAppRepository.wikiArticleDao
					// The query has one placeholder, which is bound to the article id at index 1,
					// because SQLite numbers bindings from 1.
					val query = RoomSQLiteQuery.acquire("SELECT LikeCount FROM wiki_articles WHERE id = ?", 1)
					query.bindString(1, it)
					// The returned LiveData reruns the query through the callable each time the
					// wiki_articles table is invalidated. The false argument means the query is
					// not run inside a transaction.
					dao.database.invalidationTracker.createLiveData(arrayOf("wiki_articles"), false, WikiArticleQueryCallable(dao, query, 2))
				}
			}
			1 -> {
				// This only checks that the argument is a pair and throws ClassCastException
				// otherwise; the pair's values are not used.
				p1 as Pair<*, *>
				((model.remoteArticle.value as Resource<*>?)?.data as WikiArticle?)?.let { article ->
					model.launch { model.subscribeToWikiArticle(article) }
					// launch returns without waiting, so the returned flag can predate the
					// subscription call. The case returns null when there is no remote article.
					article.subscribedForNotifications
				}
			}
			2 -> {
				model.errorMessage.postValue(p1 as String?)
				Unit
			}
			else -> {
				// Any id other than 0, 1 or 2 behaves the same as 2.
				model.errorMessage.postValue(p1 as String?)
				Unit
			}
		}
	}
}
