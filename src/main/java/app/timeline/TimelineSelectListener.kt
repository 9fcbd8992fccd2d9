package app.timeline

/**
 * The item selection callback under the name the timeline screen implements it by.
 */
typealias TimelineSelectListener = TimelineItemSelectListener
