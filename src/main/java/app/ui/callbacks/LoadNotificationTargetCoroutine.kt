/*
 * Loads what a notification points to. The notification id is parsed into an article, and that
 * article's id, workspace id and app id drive a flow over the news repository. The mapped results
 * go to a collector that holds the success and error callbacks and the view model.
 */
package app.ui.callbacks

import b0.PostRenderer
import bg.BlogArticle
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import contacts.ContactsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import l1.LoadNotificationTargetCollector
import app.analytics.parseBlogArticle
import xf.NewsFlowBlock

internal suspend fun loadNotificationTarget(
    notificationId: String,
    viewModel: NotificationsViewModel,
    onSuccess: (BlogArticle) -> Unit,
    onError: (String) -> Unit
) {
    val blogArticle = parseBlogArticle(notificationId)
    val newsRepository = viewModel.newsRepository
    val articleId = blogArticle.id
    val workspaceId = blogArticle.workspaceId
    val wildcardTargetId = blogArticle.appId

    // flowOn moves only the upstream flow onto Dispatchers.IO; collection, and so the collector's
    // callbacks, stay in the calling coroutine's context.
    PostRenderer.map<Any?, Any>(
        flow(NewsFlowBlock(null, newsRepository, articleId, false, articleId, workspaceId, wildcardTargetId, false, false)).flowOn(Dispatchers.IO),
        ContactsLambda(29)
    ).collect(
        LoadNotificationTargetCollector(onSuccess, blogArticle, onError, viewModel, 3)
    )
}
