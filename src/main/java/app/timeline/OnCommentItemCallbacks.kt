package app.timeline

/**
 * The options callback under the name the timeline adapter uses.
 */
typealias OnCommentItemCallbacks = MoreOptionsCallback
