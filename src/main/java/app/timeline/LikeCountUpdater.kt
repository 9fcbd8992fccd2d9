package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/**
 * Stores a new like count. When the sender is the current user, the passed like state and reaction
 * are used; otherwise they are taken from the stored like count.
 */
suspend fun updateLikeCount(
    viewModel: TimelineViewModel,
    likeTarget: String,
    senderId: String?,
    likeCount: Int,
    likers: List<String>,
    likedBySender: Boolean,
    senderReaction: String?
) {
    // The stored entry may be absent; a foreign sender then gets not-liked and no reaction.
    val response = viewModel.repository.fetchLikeCount(likeTarget)
    val isLikedBySender = if (viewModel.sharedPrefsStorage.getUserId() == senderId) likedBySender
    else response?.likedBySender ?: false
    val reaction = if (viewModel.sharedPrefsStorage.getUserId() == senderId) senderReaction
    else response?.senderReaction
    // Count and likers always come from the passed values.
    viewModel.repository.updateLikeCount(
        likeTarget, LikeCountResponse(
            likeCount,
            isLikedBySender,
            reaction,
            likers
        )
    )
}
