/*
 * Applies an edited comment to the interactor and local storage while keeping the stored creation
 * time.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import com.quaranix.messenger.android.io.model.receive.CommentResponse

class CommentUpdateJob(
    private val viewModel: CommentsViewModel,
    private val response: CommentResponse,
    private val updatedResponse: CommentResponse,
) {
    suspend fun run() {
        val currentComment = viewModel.commentDaoWrapper.getCommentById(id = response.id)

        // The lookup uses the original response's id, but every other field comes from
        // updatedResponse, so an edit never moves the comment's createdAt.
        val commentResponses = listOf(
            updatedResponse.copy(
                createdAt = currentComment.createdAt
            )
        )

        viewModel.commentsInteractor.updateComments(commentResponses)
        viewModel.commentDaoWrapper.saveComments(commentResponses)
    }
}
