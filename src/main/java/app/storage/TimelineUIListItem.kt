package app.storage

import listitems.BaseListItem
import listitems.TimelineItem

data class TimelineUIListItem(
    val timelineItem: TimelineItem,
    var mentions: List<Any>?
) : BaseListItem() {
    /**
     * Payload is only the timeline item's id. Mentions are not part of it.
     */
    override fun getPayload(): Any = timelineItem.id
}
