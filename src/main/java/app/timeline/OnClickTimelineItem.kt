package app.timeline

import app.storage.TimelineUiListItem

/**
 * Opens a timeline item tapped in the list.
 */
fun interface OnClickTimelineItem {
    fun onClick(item: TimelineUiListItem)
}
