package app.share

import app.storage.TimelineUiListItem

/**
 * Shares a timeline item.
 */
fun interface OnClickShareItem {
    fun onShare(item: TimelineUiListItem)
}
