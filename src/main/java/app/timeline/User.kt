package app.timeline

/**
 * The signed-in user under the name the timeline adapter uses.
 */
typealias User = TransientUser
