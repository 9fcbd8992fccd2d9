/*
 * Merges an incoming like event for a comment into its stored like count. The count and first
 * likes always come from the event. The liked flag and reaction come from the event only when its
 * sender is the current user, and otherwise they are kept from storage.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

class LikeCountUpdateJob(
    private val viewModel: CommentsViewModel,
    private val commentId: String,
    private val senderId: String,
    private val liked: Boolean,
    private val reaction: String?,
    private val count: Int,
    private val likes: List<LikedByUserResponse>
) {
    suspend fun run() {
        // This is null when nothing is stored yet, so another user's event then leaves
        // likedBySender false and senderReaction null.
        val currentLikesCountResponse = viewModel.commentDaoWrapper.fetchLikeCount(commentId)

        viewModel.commentDaoWrapper.saveLikeCount(
            commentId = commentId,
            response = LikeCountResponse(
                count = count,
                likedBySender = if (viewModel.sharedPrefsStorage.currentUserId() == senderId) {
                    liked
                } else {
                    currentLikesCountResponse?.likedBySender ?: false
                },
                senderReaction =
                if (viewModel.sharedPrefsStorage.currentUserId() == senderId) {
                    reaction
                } else {
                    currentLikesCountResponse?.senderReaction
                },
                firstLikes = likes
            )
        )
    }
}
