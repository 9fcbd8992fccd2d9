package app.timeline

import app.storage.TimelineUiListItem

/**
 * Marks a pinned (sticky) timeline item as read from its header.
 */
fun interface MarkHeaderReadListener {
    fun onMarkAsRead(item: TimelineUiListItem?)

    /** Selecting a pinned item's header marks it read. */
    fun onTimelineItemSelected(item: TimelineUiListItem) = onMarkAsRead(item)
}
