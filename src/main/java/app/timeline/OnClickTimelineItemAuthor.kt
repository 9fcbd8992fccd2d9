package app.timeline

/**
 * The author callback under the name the timeline adapter uses.
 */
typealias OnClickTimelineItemAuthor = SenderClickListener
