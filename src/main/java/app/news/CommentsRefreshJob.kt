/*
 * Reads the view model's current auth state once and, when it is non-null, saves it to isSending
 * as a one-element list; a null state does nothing.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import kotlinx.coroutines.CoroutineScope

class CommentsRefreshJob(
    private val model: CommentsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.stateSource
            .value
            ?.let { authState ->
                model.isSending.save(listOf(authState))
            }
    }
}
