package app.timeline

/**
 * The like callback under the name the timeline screens implement it by.
 */
typealias BaseActivity = OnLikeTimelineItem
