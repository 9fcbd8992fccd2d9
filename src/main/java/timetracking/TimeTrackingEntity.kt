package timetracking

/**
 * One foreground session: start and end in epoch milliseconds.
 */
data class TimeTrackingEntity(val start: Long, val end: Long)
