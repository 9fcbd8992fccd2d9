package app.news

import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends a comment; onSuccess gets the sent message. onFreezeCommentIssue is told when the target
 * takes no comments.
 */
class SendCommentJob(
    val viewModel: CommentsViewModel,
    val message: String,
    val onSuccess: (Any?) -> Any?,
    val onFreezeCommentIssue: (Any?) -> Any?,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.commentingAllowed.value == false) {
            onFreezeCommentIssue(viewModel.commentingLockedMessage.value)
        } else {
            viewModel.createComment(message)
            onSuccess(message)
        }
    }
}
