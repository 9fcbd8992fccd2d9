package app.wiki.ui

import app.storage.TimelineUiListItem
import app.timeline.BaseTimelineItemViewHolder
import app.timeline.TimelineFragment

/**
 * Runs when the reaction count of a row is tapped: lists who reacted to the row's item. kind
 * tells the caller apart; the timeline rows use 15.
 */
class ReactionCountCallback(
    val kind: Int,
    private val holder: BaseTimelineItemViewHolder,
    private val item: TimelineUiListItem,
) : () -> Unit {
    override fun invoke() {
        val fragment = holder.onLikeTimelineItem as? TimelineFragment ?: return
        fragment.navigator.showReactions(fragment, item.timelineItem.targetType, item.timelineItem.realTargetId)
    }
}
