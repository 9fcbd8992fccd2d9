/*
 * Collects the comments flow for the given label with collectLatest, so invoke suspends until that
 * flow completes or the calling coroutine is cancelled.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CommentsCollectorJob(
    private val model: CommentsViewModel,
    private val label: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.commentsInteractor.observeComments(label)
            .collectLatest {
            }
    }
}
