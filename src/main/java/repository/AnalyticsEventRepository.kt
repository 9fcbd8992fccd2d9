package repository

/**
 * Records the analytics events of content screens.
 */
class AnalyticsEventRepository {

    /** The recorded events, oldest first, each with its name and properties. */
    val pendingEvents = mutableListOf<Map<String, Any>>()

    /**
     * Records the time a content screen was shown, from start to end (epoch milliseconds).
     */
    @Synchronized
    fun trackTimeSpent(start: Long, end: Long) {
        pendingEvents.add(mapOf("event" to "time_spent", "start" to start, "end" to end))
    }
}
