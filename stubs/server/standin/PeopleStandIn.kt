package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server's people part (part of the stand-in for the intranet server): the colleagues
 * with their job details and join dates (seeded here per user name), who follows whom, the
 * reports on users and the kudos sent, in memory.
 *
 * Routes under /{api|web}/: GET share-targets?term&limit (the colleagues to send kudos to); GET users (every colleague, with whether the caller follows each);
 * GET users/new (those who joined in the last NEW_DAYS days, the caller left out); GET users/{idOrSlug};
 * GET users/{idOrSlug}/profile-fields (the profile's fields in sections, with their values); PUT
 * users/{id}/profile-fields (JSON key to value, one's own only; "about" is the bio);
 * POST|DELETE users/{id}/follow; POST users/{id}/reports (JSON message); POST timeline-items with a
 * kudos (JSON kudosType, message, praisedUserIds), which then stands on the timeline too.
 */
class PeopleStandIn(private val server: StandInServer, private val json: JsonAdapter<Any>) {

    class Details(val jobTitle: String, val department: String, val location: String, val joinedDaysAgo: Int)

    val details = ConcurrentHashMap(
        mapOf(
            "anna" to Details("Product manager", "Product", "Berlin", 400),
            "ben" to Details("Software engineer", "Engineering", "Hamburg", 300),
            "cleo" to Details("Designer", "Design", "Berlin", 5),
        )
    )

    /** "followerId followedId" of each follow. */
    val follows: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The values each user saved in the profile fields, by user id. */
    val fieldValues = ConcurrentHashMap<String, Map<String, String>>()

    class Report(val reporterId: String, val userId: String, val reason: String)

    val reports = CopyOnWriteArrayList<Report>()

    class Kudos(val id: String, val authorId: String, val praisedIds: List<String>, val message: String, val type: String, val created: Long)

    val kudos = CopyOnWriteArrayList<Kudos>()

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        val method = exchange.requestMethod
        if (method == "GET" && route == listOf("share-targets")) return true.also { send(200, targets(exchange, user)) }
        if (method == "POST" && route == listOf("timeline-items")) return sendKudos(exchange, user, send)
        if (route.firstOrNull() != "users" || route.getOrNull(1) == "me") return false
        when {
            method == "GET" && route.size == 1 -> send(200, server.users.values.sortedBy { it.id }.map { colleague(it, user) })
            method == "GET" && route.size == 2 && route[1] == "new" ->
                send(200, server.users.values.filter { it.id != user.id && (details[it.username]?.joinedDaysAgo ?: NEW_DAYS) < NEW_DAYS }
                    .sortedBy { it.id }.map { colleague(it, user) })
            method == "GET" && route.size == 2 -> send(200, colleague(find(route[1]) ?: return notFound(send), user))
            method == "GET" && route.size == 3 && route[2] == "profile-fields" -> {
                val shown = find(route[1]) ?: return notFound(send)
                send(200, FIELDS.map { (section, fields) ->
                    mapOf("key" to section, "fields" to fields.map { (key, type) -> mapOf("key" to key, "type" to type, "value" to fieldValue(shown, key).orEmpty()) })
                })
            }
            method == "PUT" && route.size == 3 && route[2] == "profile-fields" -> {
                if (route[1] != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
                @Suppress("UNCHECKED_CAST")
                val values = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, String>
                    ?: return true.also { send(400, mapOf("message" to "A JSON body is required")) }
                val unknown = values.keys - FIELDS.flatMap { it.second }.map { it.first }.toSet()
                if (unknown.isNotEmpty()) return true.also { send(400, mapOf("message" to "Unknown fields $unknown")) }
                values["about"]?.let { server.spaces.bios[user.id] = it }
                fieldValues[user.id] = fieldValues[user.id].orEmpty() + (values - "about")
                send(200, emptyMap<String, String>())
            }
            route.size == 3 && route[2] == "follow" && (method == "POST" || method == "DELETE") -> {
                val followed = find(route[1]) ?: return notFound(send)
                if (followed.id == user.id) return true.also { send(400, mapOf("message" to "You can't follow yourself")) }
                if (method == "POST") follows.add("${user.id} ${followed.id}") else follows.remove("${user.id} ${followed.id}")
                send(200, colleague(followed, user))
            }
            method == "POST" && route.size == 3 && route[2] == "reports" -> {
                val reported = find(route[1]) ?: return notFound(send)
                @Suppress("UNCHECKED_CAST")
                val reason = ((json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>)?.get("message") as? String)
                if (reason.isNullOrBlank()) return true.also { send(400, mapOf("message" to "A reason is required")) }
                reports.add(Report(user.id, reported.id, reason))
                send(200, emptyMap<String, String>())
            }
            else -> return false
        }
        return true
    }

    /** The first limit colleagues (the caller left out) whose name holds every word of term, and how many do. */
    private fun targets(exchange: HttpExchange, caller: StandInServer.User): Map<String, Any> {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val words = query["term"].orEmpty().split(' ').filter { it.isNotBlank() }
        val found = server.users.values.filter { u -> u.id != caller.id && words.all { u.displayName.contains(it, ignoreCase = true) } }
            .sortedBy { it.displayName }
        val limit = query["limit"]?.toIntOrNull() ?: found.size
        return mapOf("content" to found.take(limit).map { mapOf("id" to it.id, "displayName" to it.displayName) }, "total" to found.size)
    }

    /**
     * Creates a kudos post (a JSON body with kudosType) and answers the new item; other new items
     * are left to the next route, with their body put back.
     */
    private fun sendKudos(exchange: HttpExchange, author: StandInServer.User, send: (Int, Any) -> Unit): Boolean {
        val bytes = exchange.requestBody.readBytes()
        @Suppress("UNCHECKED_CAST")
        val body = runCatching { json.fromJson(bytes.decodeToString()) as? Map<String, Any?> }.getOrNull()
        val type = body?.get("kudosType") as? String
        if (type == null) {
            exchange.setStreams(bytes.inputStream(), null)
            return false
        }
        val praised = (body["praisedUserIds"] as? List<*>).orEmpty().mapNotNull { id -> server.users.values.firstOrNull { it.id == id } }
        val message = body["message"] as? String
        if (praised.isEmpty() || message.isNullOrBlank()) return true.also { send(400, mapOf("message" to "Kudos need a message and a colleague")) }
        val item = Kudos("k-${kudos.size + 1}", author.id, praised.map { it.id }, message, type, System.currentTimeMillis())
        kudos.add(item)
        server.timeline.items += TimelineStandIn.Item(item.id, "PRAISE", author.id, message, item.created, praisedIds = item.praisedIds)
        fun sender(u: StandInServer.User) = mapOf("id" to u.id, "slug" to u.slug, "displayName" to u.displayName, "created" to 0L, "modified" to 0L,
            "isPublic" to true, "imageUrls" to emptyMap<String, String>())
        send(200, mapOf("id" to item.id, "author" to sender(author), "recipients" to emptyList<Any>(), "typeName" to "PRAISE", "itemType" to "PRAISE",
            "created" to item.created, "modified" to item.created, "praisedSenders" to praised.map(::sender)))
        return true
    }

    /** A field's value: what the user saved, else what the server knows of them. */
    private fun fieldValue(user: StandInServer.User, key: String): String? = fieldValues[user.id]?.get(key) ?: when (key) {
        "jobTitle" -> details[user.username]?.jobTitle
        "department" -> details[user.username]?.department
        "location" -> details[user.username]?.location
        "email" -> user.email
        "about" -> server.spaces.bios[user.id]
        else -> null
    }

    private fun find(idOrSlug: String) = server.users.values.firstOrNull { it.id == idOrSlug || it.slug == idOrSlug }

    /** A colleague as the contact table and the profile screen read it. */
    private fun colleague(colleague: StandInServer.User, caller: StandInServer.User): Map<String, Any?> {
        return mapOf(
            "id" to colleague.id,
            "slug" to colleague.slug,
            "displayName" to colleague.displayName,
            "email" to colleague.email,
            "jobTitle" to fieldValue(colleague, "jobTitle"),
            "department" to fieldValue(colleague, "department"),
            "location" to fieldValue(colleague, "location"),
            "about" to fieldValue(colleague, "about"),
            "follow" to follows.contains("${caller.id} ${colleague.id}"),
            "followerCount" to follows.count { it.endsWith(" ${colleague.id}") },
        )
    }

    private fun notFound(send: (Int, Any) -> Unit): Boolean = true.also { send(404, mapOf("message" to "Not found")) }

    companion object {
        const val NEW_DAYS = 30

        /** The sections of profile fields, each field's key with its kind. */
        val FIELDS = listOf(
            "work" to listOf("jobTitle" to "TEXT", "department" to "TEXT", "location" to "TEXT"),
            "contact" to listOf("email" to "EMAIL", "phone" to "PHONE", "website" to "LINK"),
            "personal" to listOf("about" to "TEXTAREA", "birthday" to "DATE", "remoteWork" to "CHECKBOX"),
        )
    }
}
