/*
 * Toggles a like or reaction on a timeline item. When the view model's permissions allow liking,
 * it sends the sender's current reaction and the chosen one to the like repository. Otherwise it
 * likes or unlikes through the read-receipt service, depending on likedBySender, and hands any
 * exception to the error handler.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import app.storage.TimelineUiListItem

suspend fun toggleLikeJob(viewModel: TimelineViewModel, item: TimelineUiListItem, reaction: String) {
    val canLike = viewModel.permissions.isLikeable()
    if (canLike) {
        val t = item.timelineItem
        // senderReaction is null when the item has no likeCount.
        val senderReaction = t.likeCount?.senderReaction
        val targetType = t.targetType
        val realTargetId = t.realTargetId
        // The user id is read here but not passed on to the repository.
        viewModel.sharedPrefs.userId
        viewModel.likeRepository.toggleReaction(senderReaction, reaction, targetType, realTargetId)
    } else {
        // Only this branch catches exceptions, so repository failures in the branch above reach
        // the caller.
        try {
            val t = item.timelineItem
            if (t.likeCount?.likedBySender == true) {
                viewModel.readReceiptService.unlike(t.targetType, t.realTargetId, viewModel.sharedPrefs.userId)
            } else {
                // The like is tracked before the service call, so it is recorded even if the call
                // then fails.
                viewModel.analytics.trackLike(t.id, t.targetType.value, reaction)
                viewModel.readReceiptService.like(t.targetType, t.realTargetId, viewModel.sharedPrefs.userId)
            }
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }
}
