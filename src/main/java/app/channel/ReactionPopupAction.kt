package app.channel

import android.widget.TextView
import app.storage.TimelineUiListItem
import app.timeline.BaseTimelineItemViewHolder
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/**
 * Gives the reaction picked in a row's reaction popup to the row's item. kind tells the caller
 * apart; the timeline rows use 9.
 */
class ReactionPopupAction(
    private val holder: BaseTimelineItemViewHolder,
    private val item: TimelineUiListItem,
    private val countView: TextView,
    private val reactions: List<SocialReaction>,
    val kind: Int,
) : (SocialReaction) -> Unit {
    override fun invoke(reaction: SocialReaction) {
        holder.onLikeTimelineItem.onLike(item, reaction.reactionType)
    }
}
