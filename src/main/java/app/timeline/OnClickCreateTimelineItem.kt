package app.timeline

/**
 * Opens the composer for a new timeline item.
 */
fun interface OnClickCreateTimelineItem {
    fun onClick()
}
