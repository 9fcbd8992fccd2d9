package app.timeline

/**
 * The bookmark callback under the name the timeline adapter uses.
 */
typealias OnClickBookmarkItem = BookmarkClickListener
