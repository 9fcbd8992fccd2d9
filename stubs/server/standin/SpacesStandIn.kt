package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's spaces part (part of the stand-in for the intranet server): communities
 * with each user's membership, pages with each user's subscription, events with each user's
 * answer, and the users' profile bios and pictures, in memory. Communities, pages and events are put in by
 * whoever runs the server (tests); memberships, answers, bios and pictures come from the app's requests.
 *
 * Routes under /{api|web}/: GET communities; GET communities/{idOrSlug}; POST|DELETE
 * communities/{id}/members; GET pages; GET pages/{idOrSlug} (with its privacy, subscriber count and the user's follow); POST|DELETE pages/{id}/subscription; GET events;
 * GET events/{idOrSlug}; PUT events/{id}/status?status=;
 * PUT users/{id}/profile (multipart with a "bio" part); PUT users/{id}/images (JSON avatar, background).
 */
class SpacesStandIn(private val json: JsonAdapter<Any>) {

    class Community(val id: String, val slug: String, val name: String, val isPublic: Boolean)

    /** linkedIds: the ids linked with the page, which a user with FOLLOW_PAGE may follow it by (its own by default). */
    class Page(val id: String, val name: String, val slug: String = id, val isPublic: Boolean = true, val linkedIds: List<String> = listOf(id))

    class Event(val id: String, val slug: String, val name: String)

    val communities = ConcurrentHashMap<String, Community>()
    val pages = ConcurrentHashMap<String, Page>()
    val events = ConcurrentHashMap<String, Event>()

    /** "userId communityId" to NONE, PENDING, INVITED or APPROVED. */
    val memberships = ConcurrentHashMap<String, String>()
    /** "userId pageId" of the subscribed pages. */
    val pageSubscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** "userId eventId" to PENDING, ATTENDING, MAYBE_ATTENDING or NOT_ATTENDING. */
    val answers = ConcurrentHashMap<String, String>()
    /** User id to the bio last saved. */
    val bios = ConcurrentHashMap<String, String>()
    /** User id to the profile pictures last saved: "avatar" and "background" to their paths. */
    val profileImages = ConcurrentHashMap<String, Map<String, Any?>>()

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        val method = exchange.requestMethod
        when {
            method == "GET" && route == listOf("communities") ->
                send(200, communities.values.sortedBy { it.name }.map { community(it, user.id) })
            method == "GET" && route.size == 2 && route[0] == "communities" ->
                send(200, community(findCommunity(route[1]) ?: return notFound(send), user.id))
            route.size == 3 && route[0] == "communities" && route[2] == "members" && (method == "POST" || method == "DELETE") -> {
                val community = communities[route[1]] ?: return notFound(send)
                memberships["${user.id} ${community.id}"] = when {
                    method == "DELETE" -> "NONE"
                    community.isPublic || memberships["${user.id} ${community.id}"] == "INVITED" -> "APPROVED"
                    else -> "PENDING"
                }
                send(200, community(community, user.id))
            }
            method == "GET" && route == listOf("pages") ->
                send(200, pages.values.sortedBy { it.name }.map {
                    mapOf("id" to it.id, "name" to it.name, "subscribed" to ("${user.id} ${it.id}" in pageSubscriptions))
                })
            method == "GET" && route.size == 2 && route[0] == "pages" -> {
                val page = pages[route[1]] ?: pages.values.firstOrNull { it.slug == route[1] } ?: return notFound(send)
                val subscribed = "${user.id} ${page.id}" in pageSubscriptions
                send(200, mapOf("id" to page.id, "name" to page.name, "subscribed" to subscribed, "isFollowing" to subscribed, "isPublic" to page.isPublic,
                    "linkedIds" to page.linkedIds, "subscriptionCount" to pageSubscriptions.count { it.endsWith(" ${page.id}") }))
            }
            route.size == 3 && route[0] == "pages" && route[2] == "subscription" && (method == "POST" || method == "DELETE") -> {
                val page = pages[route[1]] ?: return notFound(send)
                if (method == "POST") pageSubscriptions.add("${user.id} ${page.id}") else pageSubscriptions.remove("${user.id} ${page.id}")
                send(200, emptyMap<String, String>())
            }
            method == "GET" && route == listOf("events") -> send(200, events.values.sortedBy { it.name }.map { event(it, user.id) })
            method == "GET" && route.size == 2 && route[0] == "events" ->
                send(200, event(findEvent(route[1]) ?: return notFound(send), user.id))
            method == "PUT" && route.size == 3 && route[0] == "events" && route[2] == "status" -> {
                val event = events[route[1]] ?: return notFound(send)
                val status = exchange.query()["status"]
                if (status !in STATUSES) return true.also { send(400, mapOf("message" to "Unknown status $status")) }
                answers["${user.id} ${event.id}"] = status!!
                send(200, event(event, user.id))
            }
            method == "PUT" && route.size == 3 && route[0] == "users" && route[2] == "profile" -> {
                if (route[1] != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
                val bio = bioPart(exchange.requestBody.readBytes().decodeToString())
                    ?: return true.also { send(400, mapOf("message" to "A bio part is required")) }
                bios[user.id] = bio
                send(200, emptyMap<String, String>())
            }
            method == "PUT" && route.size == 3 && route[0] == "users" && route[2] == "images" -> {
                if (route[1] != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
                @Suppress("UNCHECKED_CAST")
                val body = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
                    ?: return true.also { send(400, mapOf("message" to "A JSON body is required")) }
                profileImages[user.id] = mapOf("avatar" to body["avatar"], "background" to body["background"])
                send(200, emptyMap<String, String>())
            }
            else -> return false
        }
        return true
    }

    private fun findCommunity(idOrSlug: String) = communities[idOrSlug] ?: communities.values.firstOrNull { it.slug == idOrSlug }

    private fun findEvent(idOrSlug: String) = events[idOrSlug] ?: events.values.firstOrNull { it.slug == idOrSlug }

    private fun community(community: Community, userId: String) = mapOf(
        "id" to community.id,
        "name" to community.name,
        "isPublic" to community.isPublic,
        "membershipStatus" to (memberships["$userId ${community.id}"] ?: "NONE"),
    )

    /** The event with the user's answer, and the users who attend (attendees) or may (guests). */
    private fun event(event: Event, userId: String): Map<String, Any> {
        fun answering(status: String) = answers.filter { it.key.endsWith(" ${event.id}") && it.value == status }
            .map { mapOf("id" to it.key.substringBefore(' '), "name" to it.key.substringBefore(' '), "status" to status) }
        return mapOf(
            "id" to event.id,
            "name" to event.name,
            "status" to (answers["$userId ${event.id}"] ?: "PENDING"),
            "attendees" to answering("ATTENDING"),
            "guests" to answering("MAYBE_ATTENDING"),
        )
    }

    /** The text of the multipart part named "bio", or null without one. */
    private fun bioPart(body: String): String? {
        val start = body.indexOf("name=\"bio\"").takeIf { it >= 0 } ?: return null
        val contentStart = body.indexOf("\r\n\r\n", start).takeIf { it >= 0 }?.plus(4) ?: return null
        val end = body.indexOf("\r\n--", contentStart).takeIf { it >= 0 } ?: return null
        return body.substring(contentStart, end)
    }

    private fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty()
        .split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun notFound(send: (Int, Any) -> Unit): Boolean = true.also { send(404, mapOf("message" to "Not found")) }

    companion object {
        private val STATUSES = setOf("PENDING", "ATTENDING", "MAYBE_ATTENDING", "NOT_ATTENDING")
    }
}
