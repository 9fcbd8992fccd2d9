package app.timeline2

import com.quaranix.JoDi.engage.android.R

/**
 * Details of a timeline item about an event: the event's name and the post's text.
 */
class EventDetailsFragment : HiltFragmentBase(R.layout.fragment_timeline_details_shared, 1) {

    /** The host, told when the user taps the event. */
    val onClickDetailsTimelineItem: OnClickDetailsTimelineItemListener? get() = activity as? OnClickDetailsTimelineItemListener

    override fun bindMarkAsRead(timelineItem: TimelineItemWithMentions) {
        super.bindMarkAsRead(timelineItem)
        val item = timelineItem.timeline?.item ?: return
        bindSharedDetails(view, item.data?.event?.displayName, item.data?.text)
    }
}
