package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's notifications part (part of the stand-in for the intranet server): each
 * user's activity notifications, in memory, made at first use from the seeded users (the others'
 * mentions, follows, invitations, event invitations and comments), newest first.
 *
 * Routes under /{api|web}/: GET notifications?page&size; GET notifications/{id} (its target and
 * author; the notification counts as seen); POST notifications/read (all seen).
 */
class NotificationsStandIn(private val users: Map<String, StandInServer.User>) {

    class Notification(
        val id: String,
        val created: Long,
        val author: StandInServer.User,
        val text: String,
        val target: String,
        val params: Map<String, String>,
    ) {
        @Volatile var seen = false
    }

    /** Notifications by user id; a test may put in its own list. */
    val notifications = ConcurrentHashMap<String, MutableList<Notification>>()

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (route.firstOrNull() != "notifications") return false
        val mine = notifications.getOrPut(user.id) { seed(user) }
        when {
            exchange.requestMethod == "GET" && route.size == 1 -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val page = query["page"]?.toIntOrNull() ?: 0
                val size = query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
                send(200, mine.sortedByDescending { it.created }.drop(page * size).take(size).map {
                    mapOf("id" to it.id, "created" to it.created, "seen" to it.seen, "text" to it.text, "authorId" to it.author.id)
                })
            }
            exchange.requestMethod == "GET" && route.size == 2 -> {
                val notification = mine.firstOrNull { it.id == route[1] } ?: return true.also { send(404, mapOf("message" to "Not found")) }
                notification.seen = true
                send(200, mapOf(
                    "target" to mapOf("name" to notification.target, "params" to notification.params),
                    "author" to mapOf("id" to notification.author.id, "slug" to notification.author.slug, "displayName" to notification.author.displayName),
                ))
            }
            exchange.requestMethod == "POST" && route == listOf("notifications", "read") -> {
                mine.forEach { it.seen = true }
                send(200, emptyMap<String, String>())
            }
            else -> return false
        }
        return true
    }

    private fun seed(user: StandInServer.User): MutableList<Notification> {
        val others = users.values.filter { it.id != user.id }.sortedBy { it.id }
        val now = System.currentTimeMillis()
        return others.flatMapIndexed { i, other ->
            val first = other.displayName.substringBefore(' ')
            listOf(
                Notification("${user.id}-mention-${other.id}", now - i * 60_000, other, "$first mentioned you in a post",
                    "timeline_item", mapOf("id" to "item-${other.slug}")),
                Notification("${user.id}-follow-${other.id}", now - i * 60_000 - 10_000, other, "$first follows you",
                    "user", mapOf("id" to other.id, "slug" to other.slug)),
                Notification("${user.id}-event-${other.id}", now - i * 60_000 - 20_000, other, "$first invited you to an event",
                    "event", mapOf("id" to "event-${other.slug}")),
                Notification("${user.id}-workspace-${other.id}", now - i * 60_000 - 30_000, other, "$first invited you to a community",
                    "workspace-list", mapOf("id" to "community-${other.slug}")),
            )
        }.toMutableList()
    }
}
