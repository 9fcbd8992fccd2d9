package app.timeline

import listitems.TimelineItem

/**
 * The options of a timeline item: the options sheet, and the entries chosen in it.
 */
interface MoreOptionsCallback : TimelineItemCommentCallbacks {
    fun showMoreOptions(item: TimelineItem)

    /** Opens the report screen for the item; block reports it as a block. */
    fun onReportItem(item: app.comment.CommentItem, block: Boolean)
}
