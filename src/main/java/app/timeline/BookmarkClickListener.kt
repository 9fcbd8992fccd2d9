package app.timeline

import app.storage.TimelineUiListItem

/**
 * Bookmarks a timeline item (bookmark true) or removes its bookmark.
 */
fun interface BookmarkClickListener {
    fun onBookmark(item: TimelineUiListItem, bookmark: Boolean)
}
