package app.storage

/**
 * The timeline row item under the name its file gives it. The class itself is named
 * TimelineUiListItem, the name its callers (Java ones too) use.
 */
typealias TimelineUIListItem = TimelineUiListItem
