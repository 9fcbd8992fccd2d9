package app.timeline

import app.storage.TimelineUiListItem

/**
 * Marks a pinned (sticky) timeline item as read from its header.
 */
fun interface MarkHeaderReadListener {
    fun onMarkAsRead(item: TimelineUiListItem?)
}
