package app.timeline

/**
 * The mark-as-read callback under the name the timeline adapter uses.
 */
typealias OnClickMarkAsReadHeader = MarkHeaderReadListener
