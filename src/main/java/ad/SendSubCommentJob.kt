package ad

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends a reply in a comment's thread; onSuccess gets the sent message and the thread's comment
 * loads again with its new reply count. onFreezeCommentIssue is told when the reply is refused.
 */
class SendSubCommentJob(
    val viewModel: SubCommentsViewModel,
    val message: String,
    val onSuccess: (Any?) -> Any?,
    val onFreezeCommentIssue: (Any?) -> Any?,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sending.value = true
        val sent = viewModel.commentsInteractor.reply(viewModel.commentId, viewModel.sharedPrefsStorage.getUserId(), message)
        viewModel.sending.value = false
        if (sent) {
            onSuccess(message)
            LoadCommentJob(viewModel, null).invoke(scope)
        } else {
            onFreezeCommentIssue(viewModel.somethingWentWrongMessage.value)
        }
    }
}
