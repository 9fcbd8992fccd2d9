package app.timeline2

import android.view.View
import app.model.Contact

/**
 * Clicks on a details screen's header: built (fragment, item) it marks the item as read, built
 * (item, fragment) it opens the item's author.
 */
class TimelineItemClickListener private constructor(
    val fragment: TimelineDetailsBaseFragment,
    val item: TimelineItemWithMentions,
    val opensAuthor: Boolean,
) : View.OnClickListener {

    constructor(fragment: TimelineDetailsBaseFragment, item: TimelineItemWithMentions) : this(fragment, item, false)

    constructor(item: TimelineItemWithMentions, fragment: TimelineDetailsBaseFragment) : this(fragment, item, true)

    override fun onClick(view: View) {
        val timelineItem = item.timeline?.item ?: return
        if (opensAuthor) {
            val sender = timelineItem.sender ?: return
            fragment.onContactSelected(Contact(sender.id ?: return, sender.displayName))
        } else {
            val viewModel = fragment.viewModel
            viewModel.updateTimelineItem(timelineItem.copy(relevantShare = timelineItem.relevantShare?.copy(unread = false)))
            view.visibility = View.GONE
        }
    }
}
