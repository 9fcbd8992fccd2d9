package standin

import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server's analytics part (part of the stand-in for the intranet server): the tracked
 * foreground intervals and the analytics events each user's app sends, kept in memory.
 *
 * Routes under /{api|web}/: POST analytics/time-tracking (a list of {timestamp, payload: {startTime,
 * endTime, app}}, ISO-8601 times, start not after end); POST analytics/events (a list of objects).
 * A malformed list is refused with 400 and nothing of it is kept.
 */
class AnalyticsStandIn(private val json: com.squareup.moshi.JsonAdapter<Any>) {

    class Interval(val userId: String, val start: Instant, val end: Instant, val app: String)

    val intervals = CopyOnWriteArrayList<Interval>()
    /** Events by user id, in the order received. */
    val events = ConcurrentHashMap<String, MutableList<Map<*, *>>>()

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "POST" || route.size != 2 || route[0] != "analytics") return false
        val body = runCatching { json.fromJson(exchange.requestBody.readBytes().decodeToString()) }.getOrNull() as? List<*>
            ?: return true.also { send(400, mapOf("message" to "A list is required")) }
        when (route[1]) {
            "time-tracking" -> {
                val received = body.map { entry ->
                    val payload = (entry as? Map<*, *>)?.get("payload") as? Map<*, *>
                    val start = runCatching { Instant.parse(payload?.get("startTime") as String) }.getOrNull()
                    val end = runCatching { Instant.parse(payload?.get("endTime") as String) }.getOrNull()
                    val app = payload?.get("app") as? String
                    if (start == null || end == null || app == null || start.isAfter(end)) {
                        send(400, mapOf("message" to "Each entry needs startTime, endTime and app"))
                        return true
                    }
                    Interval(user.id, start, end, app)
                }
                intervals.addAll(received)
            }
            "events" -> {
                if (body.any { it !is Map<*, *> }) return true.also { send(400, mapOf("message" to "Events are objects")) }
                events.getOrPut(user.id) { CopyOnWriteArrayList() }.addAll(body.map { it as Map<*, *> })
            }
            else -> return false
        }
        send(200, emptyMap<String, String>())
        return true
    }
}
