package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server's timeline part (part of the stand-in for the intranet server): timeline
 * items by the seeded users (posts, a kudos, a shared post, pinned items, items with images, files
 * and links; a story's text is also its HTML content, and what an item points to, such as a shared
 * page, comes with its data), with each user's likes and reactions, subscriptions, bookmarks, read
 * marks and reports, in memory. Items are seeded below; the rest is made by the app's requests.
 *
 * Routes under /{api|web}/: GET timeline-items?page&size (newest first, pinned first); GET
 * timeline-items/featured (the dashboard's featured posts); GET|DELETE
 * timeline-items/{id}; POST timeline-items/{id}/read; POST|DELETE bookmarks/timeline-item/{id};
 * GET bookmarks; POST|DELETE senders/{userId}/timeline-item/{id}/likes?reaction;
 * GET timeline-item/{id}/likes; POST|DELETE subscriptions/timeline-item/{id};
 * POST timeline-item/{id}/reports (201; a report with hide takes the item off the reporter's
 * timeline, and the reporter hears of it); POST polls/{itemId}/answers/{answerId}/votes?revote
 * (201; revote moves the user's vote), DELETE polls/{itemId}/answers/{answerId}/votes/{voteId}
 * (a poll post's answers, with each user's votes); DELETE shares/{shareId}/flag (a share of an item that
 * is flagged for a user: the newest share item of it; anna's share of the plan is seeded flagged);
 * GET shareables/timeline-item/{id} (what the share screen shows of it); POST
 * shareables/timeline-item/{id}/shares (its share to a colleague, recipientId: a new item).
 * GET images/{attachmentId} (no session needed, as image addresses are loaded by the image library):
 * a PNG made for the image attachment, a solid colour of its own.
 * Likes and deletes, and what others do through post, like, edit and delete below, go out as STOMP
 * events on DESTINATION (routes timeline.item.created, like.timeline-item, timeline.item).
 */
class TimelineStandIn(
    private val json: JsonAdapter<Any>,
    private val users: Map<String, StandInServer.User>,
    /** Sends a timeline event to each user's timeline topic. */
    private val publish: (Map<String, Any?>) -> Unit = {},
) {

    class Item(
        val id: String,
        val type: String,
        val authorId: String,
        var text: String?,
        val created: Long,
        val sharedId: String? = null,
        val stickyExpiry: Long? = null,
        val praisedIds: List<String> = emptyList(),
        val attachments: List<Map<String, Any?>> = emptyList(),
        val linkPreviews: List<Map<String, Any?>> = emptyList(),
        /** The answers of a poll post; maxVotes of them may be chosen. */
        val pollOptions: List<String> = emptyList(),
        val pollMaxVotes: Int = 1,
        /** What the item points to (such as a wiki article or a workspace), sent with its text. */
        val data: Map<String, Any?> = emptyMap(),
    ) {
        @Volatile var pollClosed = false
    }

    class Report(val userId: String, val targetId: String, val message: String, val hide: Boolean)

    val items = CopyOnWriteArrayList<Item>()
    /** Reactions by item id: user id to the reaction ("LIKE" for a plain like). */
    val reactions = ConcurrentHashMap<String, MutableMap<String, String>>()
    /** "userId itemId" of subscriptions, bookmarks and read marks. */
    val subscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val bookmarks: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val readMarks: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val reports = CopyOnWriteArrayList<Report>()
    /** Ids of the items featured on the dashboard. */
    val featured: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** "userId shareItemId" of shares flagged for the user. */
    val flaggedShares: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Poll votes by item id: each user's answer ids ("a0" the first answer). */
    val pollVotes = ConcurrentHashMap<String, MutableMap<String, MutableSet<String>>>()

    init {
        val now = System.currentTimeMillis()
        val day = 24 * 60 * 60 * 1000L
        items += Item("t-welcome", "POST", "u-cleo", "Welcome to the new intranet! Please read the house rules.", now - 5 * day, stickyExpiry = now + 7 * day)
        items += Item("t-lunch", "POST", "u-ben", "Team lunch on Friday at noon, who is in?", now - 4 * day)
        items += Item("t-kudos", "PRAISE", "u-cleo", "Thanks for the release!", now - 3 * day, praisedIds = listOf("u-anna", "u-ben"))
        items += Item("t-photos", "POST", "u-ben", "Photos from the summer party", now - 2 * day, attachments = listOf("f-party", "f-garden").map {
            mapOf("id" to it, "fileId" to it, "name" to "$it.png", "title" to "$it.png", "mimeType" to "image/png", "remoteUrl" to "/web/images/$it")
        })
        items += Item("t-plan", "POST", "u-anna", "The project plan for next quarter, see https://example.org/plan", now - day,
            attachments = listOf(mapOf("id" to "f-plan", "fileId" to "f-plan", "name" to "plan.pdf", "title" to "plan.pdf", "mimeType" to "application/pdf", "size" to 1024L,
                "link" to "https://example.org/plan.pdf")),
            linkPreviews = listOf(mapOf("url" to "https://example.org/plan", "title" to "Project plan", "position" to 0)))
        items += Item("t-share", "POST", "u-cleo", "Worth a read", now - day / 2, sharedId = "t-plan")
        flaggedShares += "u-anna t-share"
    }

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        val method = exchange.requestMethod
        val item = route.getOrNull(1)?.let { id -> items.firstOrNull { it.id == id } }
        when {
            method == "GET" && route == listOf("timeline-items") -> {
                val query = exchange.query()
                val page = query["page"]?.toIntOrNull() ?: 0
                val size = query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
                send(200, visible(user.id).drop(page * size).take(size).map { toJson(it, user.id) })
            }
            method == "GET" && route == listOf("timeline-items", "featured") ->
                send(200, visible(user.id).filter { it.id in featured }.map { toJson(it, user.id) })
            route.size == 2 && route[0] == "timeline-items" && method == "GET" ->
                send(200, toJson(item?.takeIf { it in visible(user.id) } ?: return notFound(send), user.id))
            route.size == 2 && route[0] == "timeline-items" && method == "DELETE" -> {
                if (item == null) return notFound(send)
                if (item.authorId != user.id) return forbidden(send)
                delete(item.id)
                send(200, emptyMap<String, String>())
            }
            method == "POST" && route.size == 3 && route[0] == "timeline-items" && route[2] == "read" -> {
                readMarks += "${user.id} ${(item ?: return notFound(send)).id}"
                send(200, emptyMap<String, String>())
            }
            method == "GET" && route == listOf("bookmarks") ->
                send(200, items.filter { "${user.id} ${it.id}" in bookmarks }.map { toJson(it, user.id) })
            route.size == 3 && route[0] == "bookmarks" && route[1] == "timeline-item" -> {
                val target = items.firstOrNull { it.id == route[2] } ?: return notFound(send)
                toggle(bookmarks, "${user.id} ${target.id}", method) ?: return false
                send(200, emptyMap<String, String>())
            }
            route.size == 3 && route[0] == "subscriptions" && route[1] == "timeline-item" -> {
                val target = items.firstOrNull { it.id == route[2] } ?: return notFound(send)
                toggle(subscriptions, "${user.id} ${target.id}", method) ?: return false
                send(200, emptyMap<String, String>())
            }
            route.size == 5 && route[0] == "senders" && route[2] == "timeline-item" && route[4] == "likes" -> {
                if (route[1] != user.id) return forbidden(send)
                val target = items.firstOrNull { it.id == route[3] } ?: return notFound(send)
                val byUser = reactions.getOrPut(target.id) { ConcurrentHashMap() }
                when (method) {
                    "POST" -> byUser[user.id] = exchange.query()["reaction"] ?: "LIKE"
                    "DELETE" -> byUser.remove(user.id)
                    else -> return false
                }
                publishLike(user.id, target.id)
                send(200, likeCount(target.id, user.id))
            }
            method == "GET" && route.size == 3 && route[0] == "timeline-item" && route[2] == "likes" -> {
                val query = exchange.query()
                val likers = reactions[route[1]].orEmpty().entries.toList()
                    .drop(query["offset"]?.toIntOrNull() ?: 0).take(query["limit"]?.toIntOrNull() ?: 20)
                send(200, likers.map { (userId, reaction) ->
                    mapOf("id" to "$userId ${route[1]}", "userId" to userId, "userName" to name(userId), "reaction" to reaction)
                })
            }
            method == "POST" && route.size == 3 && route[0] == "timeline-item" && route[2] == "reports" -> {
                val target = items.firstOrNull { it.id == route[1] } ?: return notFound(send)
                @Suppress("UNCHECKED_CAST")
                val body = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
                val message = body?.get("message") as? String
                if (message.isNullOrBlank()) return true.also { send(400, mapOf("message" to "message is required")) }
                reports += Report(user.id, target.id, message, body["hide"] == true)
                if (body["hide"] == true) publish(event("timeline.item", "reported", target.id))
                send(201, emptyMap<String, String>())
            }
            route.size in 5..6 && route[0] == "polls" && route[2] == "answers" && route[4] == "votes" -> {
                val poll = items.firstOrNull { it.id == route[1] && it.pollOptions.isNotEmpty() } ?: return notFound(send)
                val answerId = route[3]
                if (answerId !in poll.pollOptions.indices.map { "a$it" }) return notFound(send)
                if (poll.pollClosed) return true.also { send(400, mapOf("message" to "The poll is closed")) }
                val mine = pollVotes.getOrPut(poll.id) { ConcurrentHashMap() }.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
                when {
                    method == "POST" && route.size == 5 -> {
                        if (exchange.query()["revote"] == "true") mine.clear()
                        if (answerId !in mine && mine.size >= poll.pollMaxVotes) return true.also { send(400, mapOf("message" to "No votes left")) }
                        mine += answerId
                        send(201, emptyMap<String, String>())
                    }
                    method == "DELETE" && route.size == 6 -> {
                        if (route[5] != "${user.id}-$answerId" || !mine.remove(answerId)) return notFound(send)
                        send(200, emptyMap<String, String>())
                    }
                    else -> return false
                }
            }
            method == "DELETE" && route.size == 3 && route[0] == "shares" && route[2] == "flag" -> {
                if (!flaggedShares.remove("${user.id} ${route[1]}")) return notFound(send)
                send(200, emptyMap<String, String>())
            }
            route.size in 3..4 && route[0] == "shareables" && route[1] == "timeline-item" -> {
                val target = items.firstOrNull { it.id == route[2] } ?: return notFound(send)
                if (method == "GET" && route.size == 3) return true.also { send(200, mapOf("id" to target.id, "type" to route[1], "authorId" to target.authorId,
                    "authorName" to name(target.authorId), "authorImageUrl" to "", "senderName" to name(target.authorId), "text" to target.text.orEmpty(),
                    "imageUrl" to "", "created" to target.created.toString(), "url" to "/timeline/item/${target.id}")) }
                if (method != "POST" || route[3] != "shares") return false
                val recipientId = (json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<*, *>)?.get("recipientId")
                val recipient = users.values.firstOrNull { it.id == recipientId } ?: return notFound(send)
                val share = Item("t-" + UUID.randomUUID(), "POST", user.id, null, System.currentTimeMillis(), sharedId = target.id,
                    data = mapOf("recipient" to mapOf("id" to recipient.id, "displayName" to recipient.displayName)))
                items += share
                send(201, mapOf("id" to share.id))
            }
            else -> return false
        }
        return true
    }

    /** Sends the PNG of the image attachment named id: 64 x 48 pixels in a colour taken from its id. */
    fun image(exchange: HttpExchange, id: String) {
        if (items.none { item -> item.attachments.any { it["id"] == id && (it["mimeType"] as String).startsWith("image/") } }) {
            exchange.sendResponseHeaders(404, -1)
            return exchange.close()
        }
        val image = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, id.hashCode() and 0xffffff)
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** userId posts text; the others hear of it. */
    fun post(userId: String, text: String): Item {
        val item = Item("t-" + UUID.randomUUID(), "POST", userId, text, System.currentTimeMillis())
        items += item
        publish(event("timeline.item.created", null, mapOf("id" to item.id, "token" to null)))
        return item
    }

    fun like(userId: String, itemId: String) {
        reactions.getOrPut(itemId) { ConcurrentHashMap() }[userId] = "LIKE"
        publishLike(userId, itemId)
    }

    fun edit(itemId: String, text: String) {
        items.first { it.id == itemId }.text = text
        publish(event("timeline.item", "updated", mapOf("id" to itemId, "data" to mapOf("text" to text))))
    }

    fun delete(itemId: String) {
        items.removeIf { it.id == itemId }
        publish(event("timeline.item", "deleted", itemId))
    }

    private fun publishLike(userId: String, itemId: String) = publish(event("like.timeline-item", null, mapOf(
        "target" to mapOf("id" to itemId, "typeName" to "timeline-item"),
        "sender" to mapOf("id" to userId, "displayName" to name(userId)),
        "count" to reactions[itemId].orEmpty().size,
        "created" to System.currentTimeMillis(),
    )))

    private fun event(route: String, event: String?, content: Any?) =
        mapOf("uid" to UUID.randomUUID().toString(), "route" to route, "event" to event, "content" to content)

    /** The items userId sees: not hidden by their own reports, pinned first, then newest first. */
    fun visible(userId: String): List<Item> {
        val now = System.currentTimeMillis()
        val hidden = reports.filter { it.userId == userId && it.hide }.map { it.targetId }.toSet()
        return items.filter { it.id !in hidden }
            .sortedWith(compareByDescending<Item> { (it.stickyExpiry ?: 0) > now && "$userId ${it.id}" !in readMarks }.thenByDescending { it.created })
    }

    private fun toggle(set: MutableSet<String>, key: String, method: String): Unit? = when (method) {
        "POST" -> { set += key }
        "DELETE" -> { set -= key }
        else -> null
    }

    private fun likeCount(itemId: String, userId: String): Map<String, Any?> {
        val byUser = reactions[itemId].orEmpty()
        return mapOf("count" to byUser.size, "likedBySender" to (userId in byUser), "senderReaction" to byUser[userId])
    }

    private fun name(userId: String) = users.values.firstOrNull { it.id == userId }?.displayName

    fun toJson(item: Item, userId: String): Map<String, Any?> = mapOf(
        "id" to item.id,
        "type" to item.type,
        "timelineData" to mapOf("text" to item.text, "poll" to poll(item, userId),
            "htmlContent" to item.text?.takeIf { item.type == "STORY_POST" }?.let { "<p>$it</p>" }) + item.data,
        "sender" to mapOf("id" to item.authorId, "displayName" to name(item.authorId)),
        "permissions" to mapOf("comment" to true, "like" to true, "delete" to (item.authorId == userId)),
        "likeCount" to likeCount(item.id, userId),
        "isBookmarked" to ("$userId ${item.id}" in bookmarks),
        "isSubscribed" to ("$userId ${item.id}" in subscriptions),
        "isSticky" to (item.stickyExpiry != null && "$userId ${item.id}" !in readMarks),
        "stickyExpiry" to item.stickyExpiry?.takeIf { "$userId ${item.id}" !in readMarks },
        "isTranslatable" to (item.text != null),
        "praisedUsers" to item.praisedIds.map { mapOf("id" to it, "displayName" to name(it)) },
        "attachments" to item.attachments,
        "linkPreviews" to item.linkPreviews,
        "sharedContent" to item.sharedId?.let { id -> items.firstOrNull { it.id == id } }?.let { toJson(it, userId) },
    ) + relevantShare(item, userId)

    private fun poll(item: Item, userId: String): Map<String, Any?>? {
        if (item.pollOptions.isEmpty()) return null
        val votes = pollVotes[item.id].orEmpty()
        return mapOf("id" to item.id, "totalVotes" to votes.values.sumOf { it.size }, "maxVotes" to item.pollMaxVotes,
            "closed" to item.pollClosed, "showResults" to true, "canRevote" to true,
            "answers" to item.pollOptions.mapIndexed { index, text ->
                val answerId = "a$index"
                val mine = answerId in votes[userId].orEmpty()
                mapOf("answerId" to answerId, "pollId" to item.id, "text" to text, "votes" to votes.values.count { answerId in it },
                    "selected" to mine, "voteId" to if (mine) "$userId-$answerId" else null)
            })
    }

    private fun relevantShare(item: Item, userId: String): Map<String, Any?> {
        val share = items.filter { it.sharedId == item.id }.maxByOrNull { it.created } ?: return emptyMap()
        val flagged = "$userId ${share.id}" in flaggedShares
        return mapOf("isFlagged" to flagged, "relevantShare" to mapOf("id" to share.id, "isFlagged" to flagged, "data" to mapOf("text" to share.text)))
    }

    companion object {
        const val DESTINATION = "/user/topic/timeline"
    }

    private fun notFound(send: (Int, Any) -> Unit): Boolean = true.also { send(404, mapOf("message" to "Not found")) }

    private fun forbidden(send: (Int, Any) -> Unit): Boolean = true.also { send(403, mapOf("message" to "Forbidden")) }

    private fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty()
        .split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
