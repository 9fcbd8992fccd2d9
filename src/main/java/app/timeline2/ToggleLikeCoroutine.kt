/*
 * Toggles the current user's reaction or like on a timeline target, using the view model's
 * collaborators. With reactions enabled it passes the sender's existing reaction to the reaction
 * repository and returns, ignoring liked and senderId. Otherwise it likes or unlikes through
 * likesRepository.
 */
package app.timeline2

import bg.TimelineItem
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun toggleLike(
    self: TimelineDetailsViewModel,
    itemState: TimelineItem,
    timelineItemId: String,
    targetType: TargetTypeEnum,
    targetId: String,
    senderId: String,
    liked: Boolean,
) {
    if (self.featureManager.isReactionsEnabled()) {
        val senderReactionType = itemState.likeCountResponse?.senderReaction
        self.reactionRepository.toggleReaction(senderReactionType, timelineItemId, targetType, targetId)
        return
    }
    val repository = self.likesRepository
    // Only likes are tracked, before the request; errors here go to the view model's handler,
    // while reaction errors reach the caller.
    try {
        if (liked) {
            self.mixpanelManager.trackLike(targetId, targetType.value, timelineItemId)
            repository.like(targetType, targetId, senderId)
        } else {
            repository.unlike(targetType, targetId, senderId)
        }
    } catch (e: Exception) {
        self.viewModelErrorHandler.handle(e)
    }
}
