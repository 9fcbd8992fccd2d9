package app.timeline

import app.storage.TimelineUiListItem

/**
 * Likes a timeline item, or gives it a reaction; the same reaction again takes it back.
 */
fun interface OnLikeTimelineItem {
    fun onLike(item: TimelineUiListItem, reaction: String?)
}
