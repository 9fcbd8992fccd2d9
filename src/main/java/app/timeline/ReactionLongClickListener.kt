/*
 * Handles a long press on a timeline item's reaction area. With reactions enabled it opens a
 * reaction popup built from the likers list; otherwise it opens the reactions screen when the
 * count text is non-zero. The Boolean result tells Android whether the press was consumed.
 */
package app.timeline

import android.os.Build
import android.view.View
import android.widget.TextView
import p6.showReactionPopup
import app.feed.FeatureManager
import app.channel.ReactionPopupAction
import app.storage.TimelineUiListItem

class ReactionLongClickListener(
    private val presenter: FeatureManager,
    private val likers: List<TimelineLikerUiModel>?,
    private val countView: TextView,
    private val fragment: BaseTimelineItemViewHolder,
    private val timelineItem: TimelineUiListItem
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (presenter.isReactionsEnabled()) {
            likers?.let {
                // The popup needs API 28 or later. On older devices, or when likers is null,
                // nothing is shown, yet the press still returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    showReactionPopup(
                        fragment.itemView.context,
                        view!!,
                        it,
                        ReactionPopupAction(
                            fragment, timelineItem,
                            countView, it, 9
                        )
                    )
                }
            }
        } else {
            val likeCount = countView.text.toString()
            // The count comes from the view's text, so blank text or "0" means there is nothing to
            // list, and returning false leaves the press unhandled.
            if (!likeCount.isBlank() && likeCount != "0") {
                val tlF = fragment.onLikeTimelineItem as TimelineFragment

                tlF.navigator.showReactions(
                    tlF, timelineItem.timelineItem.targetType, timelineItem.timelineItem.realTargetId
                )
            } else {
                return false
            }
        }
        return true
    }
}
