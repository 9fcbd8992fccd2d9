package app.timeline

import listitems.TimelineItem

/**
 * The options of a timeline item: the options sheet, and the entries chosen in it.
 */
interface MoreOptionsCallback : TimelineItemCommentCallbacks {
    fun showMoreOptions(item: TimelineItem)
}
