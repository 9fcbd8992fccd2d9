package repository

import timetracking.AnalyticsApi

/**
 * The analytics event queue: events and timed events wait here until AnalyticsTrackingWorker
 * flushes them to the analytics endpoint. A failed send keeps the events queued.
 */
class BookmarkClickListener(private val api: AnalyticsApi, val sharedPrefsStorage: app.storage.SharedPrefsStorage) {
    val events = mutableListOf<Map<String, Any?>>()
    val timeEvents = mutableListOf<Map<String, Any?>>()

    /** The stored events, under the name the view models write them by. */
    val analyticsEventDao get() = this

    /** Queues timed events (time spent on an entity) for the next flush. */
    fun insertAll(list: List<model.AnalyticsEvent>) = synchronized(timeEvents) {
        list.forEach {
            timeEvents.add(
                mapOf(
                    "entityId" to it.entityId, "timeSpent" to it.timeSpent, "start" to it.start, "end" to it.end,
                    "eventType" to it.eventType.name, "contextType" to it.contextType.name, "sessionId" to it.sessionId
                )
            )
        }
    }

    suspend fun flushEvents() = flush(events)

    suspend fun flushTimeEvents() = flush(timeEvents)

    private suspend fun flush(queue: MutableList<Map<String, Any?>>) {
        val batch = synchronized(queue) { queue.toList() }
        if (batch.isEmpty()) {
            return
        }
        val response = api.sendEvents(batch)
        if (!response.isSuccessful) {
            throw java.io.IOException("Analytics events not accepted: HTTP ${response.code()}")
        }
        synchronized(queue) { queue.subList(0, batch.size).clear() }
    }
}
