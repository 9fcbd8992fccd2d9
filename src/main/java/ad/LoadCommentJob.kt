package ad

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the thread's comment (with its reply count) into the view model; a failed load leaves the
 * comment as it was and tells the error handler.
 */
class LoadCommentJob(val viewModel: SubCommentsViewModel, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        val response = viewModel.commentsInteractor.comment(viewModel.commentId)
        viewModel.loading.value = false
        if (response != null) {
            viewModel.comment.value = response.toListItem().comment
        } else {
            viewModel.errorHandler.handle(IllegalStateException("Comment ${viewModel.commentId} not loaded"))
        }
    }
}
