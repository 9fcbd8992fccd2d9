package app.storage

import listitems.BaseListItem
import listitems.TimelineItem

data class TimelineUiListItem(
    val timelineItem: TimelineItem,
    var mentions: List<Any>?
) : BaseListItem() {
    /**
     * Payload is only the timeline item's id. Mentions are not part of it.
     */
    override fun getPayload(): Any = timelineItem.id

    /** The timeline item under the name the list callbacks use. */
    val entry: TimelineItem
        get() = timelineItem

    /** The timeline item under the name the list rows use. */
    val item: TimelineItem
        get() = timelineItem

    /** The contacts mentioned in the item's text, for its links. */
    val contacts: List<app.model.Contact>?
        get() = mentions?.filterIsInstance<app.model.Contact>()

    /** Index of the link in the item's text that was tapped last; -1 for none. */
    var clickedLinkIndex: Int = -1
}
