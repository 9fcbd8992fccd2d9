package app.storage

/**
 * The timeline row item under the name its callers use.
 */
typealias TimelineUiListItem = TimelineUIListItem
