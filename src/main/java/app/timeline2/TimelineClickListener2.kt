/*
 * Holds a detail item and a fragment and handles a click in one of two ways. The fragment-first
 * constructor sets kind 0, which marks the draft item as read. The item-first constructor sets
 * kind 1, which opens the item's sender.
 */
package app.timeline2

import android.view.View
import app.storage.TimelineUiListItem

class TimelineClickListener2 private constructor(
    val timelineItem: TimelineDetailsState,
    val fragment: TimelineDetailsBaseFragment,
    val kind: Int,
) : View.OnClickListener {

    constructor(fragment: TimelineDetailsBaseFragment, timelineItem: TimelineDetailsState) : this(timelineItem, fragment, 0)
    constructor(timelineItem: TimelineDetailsState, fragment: TimelineDetailsBaseFragment) : this(timelineItem, fragment, 1)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.onClickMarkAsReadHeader.onMarkAsRead(
                    TimelineUiListItem(timelineItem.draft!!.item, emptyList())
                )
            }
            else -> {
                // With no sender, the click does nothing.
                val sender = timelineItem.draft!!.item.sender?.toSender() ?: return
                fragment.onClickTimelineItemAuthor.onContactClicked(sender)
            }
        }
    }
}
