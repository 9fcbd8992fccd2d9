package repository

import timetracking.AnalyticsApi

/**
 * The analytics event queue: events and timed events wait here until AnalyticsTrackingWorker
 * flushes them to the analytics endpoint. A failed send keeps the events queued.
 */
class BookmarkClickListener(private val api: AnalyticsApi) {
    val events = mutableListOf<Map<String, Any?>>()
    val timeEvents = mutableListOf<Map<String, Any?>>()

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
