package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server's news part (part of the stand-in for the intranet server): blog articles
 * and their apps, likes, subscriptions, comments with files, and poll votes, in memory. Articles
 * and apps are put in by whoever runs the server (tests); the rest is made by the app's requests.
 *
 * Routes under /{api|web}/: GET blog-articles and senders/{senderId}/apps/{appId}/blog-articles
 * (?page&size, newest first); GET blog-articles/{id}, with an audioUrl where it has a text;
 * GET blog-articles/{id}/audio (the text read out); GET senders/{senderId}/widgets?slot=blog-article&anchor=
 * (an article's widgets, a poll's options with their votes); GET senders/{senderId}/apps/{appId};
 * POST|DELETE senders/{senderId}/{targetType}/{targetId}/likes; GET blog-article/{id}/likes;
 * POST {targetType}/{targetId}/views; POST|DELETE
 * subscriptions/{targetType}/{targetId}; GET comments?targetType&targetId&page&size; POST comments
 * (multipart: a "comment" JSON part and "files" parts); DELETE comments/{id}; POST
 * comments/{id}/hide; PUT widgets/{id}/votes; POST|DELETE widgets/{id}/votes/{optionId}.
 * Translation (GET comments/{id}/translation) is not served: there is no translator here.
 */
class NewsStandIn(private val json: JsonAdapter<Any>) {

    class Comment(
        val id: String,
        val targetType: String,
        val targetId: String,
        val parentId: String?,
        val authorId: String,
        val authorName: String,
        val text: String,
        val attachments: List<Map<String, Any?>>,
        val createdAt: Long,
    ) {
        /** The users who hid the comment from their list. */
        val hiddenFor: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    class Part(val name: String?, val fileName: String?, val type: String?, val data: ByteArray)

    /** Blog articles by id as the server sends them; likes, subscribed and commentCount are added per user. */
    val articles = ConcurrentHashMap<String, Map<String, Any?>>()
    /** Apps by "senderId/appId" (id, senderId, _permissions, defaultLanguage). */
    val apps = ConcurrentHashMap<String, Map<String, Any?>>()
    /** The ids of the users who like a target, by "targetType/targetId". */
    val likes = ConcurrentHashMap<String, MutableSet<String>>()
    /** The display names of the users who liked something, by user id. */
    val likerNames = ConcurrentHashMap<String, String>()
    /** "userId targetType/targetId" of each view reported: one a minute of reading. */
    val views = CopyOnWriteArrayList<String>()
    /** "userId targetType/targetId" of each subscription. */
    val subscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val comments = CopyOnWriteArrayList<Comment>()
    /** The files sent with comments, by attachment id. */
    val files = ConcurrentHashMap<String, ByteArray>()
    /** Other parts' commentable targets by type: whether a target of that id exists. */
    val targets = ConcurrentHashMap<String, (String) -> Boolean>()
    /** Poll votes by widget id: each user's option ids, with the text written into an option. */
    val pollVotes = ConcurrentHashMap<String, MutableMap<String, Map<String, String?>>>()

    /** Answers the request of user where it is one of the routes above; false where it is not. */
    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        val method = exchange.requestMethod
        when {
            method == "GET" && route.size == 3 && route[0] == "senders" && route[2] == "widgets" && exchange.query()["slot"] == "blog-article" -> {
                val article = articles[exchange.query()["anchor"]]?.takeIf { it["senderId"] == route[1] } ?: return notFound(send)
                @Suppress("UNCHECKED_CAST")
                send(200, (article["widgets"] as? List<Map<String, Any?>>).orEmpty().map { widget(it, user.id) })
            }
            method == "GET" && route == listOf("blog-articles") -> send(200, newest(exchange, articles.values))
            method == "GET" && route.size == 5 && route[0] == "senders" && route[2] == "apps" && route[4] == "blog-articles" ->
                send(200, newest(exchange, articles.values.filter { it["senderId"] == route[1] && it["appId"] == route[3] }))
            method == "GET" && route.size == 3 && route[0] == "blog-articles" && route[2] == "audio" -> {
                val text = articles[route[1]]?.get("text") as? String ?: return notFound(send)
                exchange.responseHeaders.add("Content-Type", "audio/wav")
                val audio = reading(text)
                exchange.sendResponseHeaders(200, audio.size.toLong())
                exchange.responseBody.use { it.write(audio) }
            }
            method == "GET" && route.size == 2 && route[0] == "blog-articles" -> {
                val article = articles[route[1]] ?: return notFound(send)
                val audio = if (article["text"] is String) {
                    "https://" + exchange.requestHeaders.getFirst("Host") + exchange.requestURI.path + "/audio"
                } else null
                send(200, article + mapOf(
                    "audioUrl" to audio,
                    "likes" to likeCount("blog-article/${route[1]}", user.id),
                    "subscribed" to ("${user.id} blog-article/${route[1]}" in subscriptions),
                    "commentCount" to visibleComments("blog-article", route[1], user.id).size,
                ))
            }
            method == "GET" && route.size == 4 && route[0] == "senders" && route[2] == "apps" ->
                send(200, apps["${route[1]}/${route[3]}"] ?: return notFound(send))
            route.size == 5 && route[0] == "senders" && route[4] == "likes" && (method == "POST" || method == "DELETE") -> {
                if (route[1] != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
                if (!exists(route[2], route[3])) return notFound(send)
                val likers = likes.getOrPut("${route[2]}/${route[3]}") { ConcurrentHashMap.newKeySet() }
                if (method == "POST") likers.add(user.id) else likers.remove(user.id)
                likerNames[user.id] = user.displayName
                send(200, likeCount("${route[2]}/${route[3]}", user.id))
            }
            method == "GET" && route.size == 3 && route[0] == "blog-article" && route[2] == "likes" -> {
                if (!exists(route[0], route[1])) return notFound(send)
                send(200, likes["blog-article/${route[1]}"].orEmpty().map { mapOf("id" to "${route[1]}-$it", "userId" to it, "userName" to likerNames[it]) })
            }
            method == "POST" && route.size == 3 && route[2] == "views" -> {
                if (!exists(route[0], route[1])) return notFound(send)
                views.add("${user.id} ${route[0]}/${route[1]}")
                send(200, emptyMap<String, String>())
            }
            route.size == 3 && route[0] == "subscriptions" && (method == "POST" || method == "DELETE") -> {
                if (!exists(route[1], route[2])) return notFound(send)
                val key = "${user.id} ${route[1]}/${route[2]}"
                if (method == "POST") subscriptions.add(key) else subscriptions.remove(key)
                send(200, emptyMap<String, String>())
            }
            method == "GET" && route == listOf("comments") -> listComments(exchange, user, send)
            method == "POST" && route == listOf("comments") -> createComment(exchange, user, send)
            method == "DELETE" && route.size == 2 && route[0] == "comments" -> {
                val comment = comments.firstOrNull { it.id == route[1] } ?: return notFound(send)
                if (comment.authorId != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
                comments.removeAll { it.id == comment.id || it.parentId == comment.id }
                send(200, emptyMap<String, String>())
            }
            method == "POST" && route.size == 3 && route[0] == "comments" && route[2] == "hide" -> {
                val comment = comments.firstOrNull { it.id == route[1] } ?: return notFound(send)
                comment.hiddenFor.add(user.id)
                send(200, emptyMap<String, String>())
            }
            route.size >= 3 && route[0] == "widgets" && route[2] == "votes" -> vote(exchange, user, route, send)
            else -> return false
        }
        return true
    }

    /**
     * The article's text read out as a WAV file: 8 kHz 16-bit mono, a tone of a third of a second
     * per word, each word's pitch from its length.
     */
    private fun reading(text: String): ByteArray {
        val rate = 8000
        val samples = text.split(Regex("\\s+")).filter { it.isNotEmpty() }.flatMap { word ->
            val pitch = 200.0 + 40 * word.length
            (0 until rate / 3).map { (Math.sin(2 * Math.PI * pitch * it / rate) * 8000).toInt().toShort() }
        }
        val data = java.nio.ByteBuffer.allocate(44 + samples.size * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { data.putShort(it) }
        return data.array()
    }

    /** A widget as the user sees it: a poll's options with their votes and whether the user chose them. */
    private fun widget(widget: Map<String, Any?>, userId: String): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val settings = widget["settings"] as? Map<String, Any?> ?: return widget
        @Suppress("UNCHECKED_CAST")
        val options = settings["options"] as? List<Map<String, Any?>> ?: return widget
        val votes = pollVotes[widget["id"]].orEmpty()
        return widget + ("settings" to settings + ("options" to options.map { option ->
            option + mapOf("votes" to votes.values.count { option["id"] in it }, "selected" to (option["id"] in votes[userId].orEmpty()))
        }))
    }

    /** The page of articles that the query's page and size ask for, the newest published first. */
    private fun newest(exchange: HttpExchange, list: Collection<Map<String, Any?>>): List<Map<String, Any?>> {
        val query = exchange.query()
        val page = query["page"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        return list.sortedByDescending { (it["publishDate"] as? Number)?.toLong() ?: 0L }.drop(page * size).take(size)
    }

    private fun notFound(send: (Int, Any) -> Unit): Boolean = true.also { send(404, mapOf("message" to "Not found")) }

    private fun exists(targetType: String, targetId: String) = when (targetType) {
        "blog-article" -> articles.containsKey(targetId)
        "comment" -> comments.any { it.id == targetId }
        else -> targets[targetType]?.invoke(targetId) == true
    }

    private fun likeCount(target: String, userId: String): Map<String, Any> {
        val likers = likes[target].orEmpty()
        return mapOf("count" to likers.size, "likedBySender" to (userId in likers))
    }

    /** The target's comments (not replies) that userId has not hidden, oldest first. */
    private fun visibleComments(targetType: String, targetId: String, userId: String) = comments.filter {
        it.targetType == targetType && it.targetId == targetId && it.parentId == null && userId !in it.hiddenFor
    }.sortedBy { it.createdAt }

    private fun listComments(exchange: HttpExchange, user: StandInServer.User, send: (Int, Any) -> Unit) {
        val query = exchange.query()
        val type = query["targetType"]
        val id = query["targetId"]
        if (type == null || id == null) return send(400, mapOf("message" to "targetType and targetId are required"))
        val page = query["page"]?.toIntOrNull() ?: 0
        val size = query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val all = visibleComments(type, id, user.id)
        val content = all.drop(page * size).take(size).map { toJson(it, user.id) }
        send(200, mapOf("content" to content, "last" to ((page + 1) * size >= all.size)))
    }

    private fun createComment(exchange: HttpExchange, user: StandInServer.User, send: (Int, Any) -> Unit) {
        val parts = exchange.multipart()
        @Suppress("UNCHECKED_CAST")
        val request = parts.firstOrNull { it.name == "comment" }
            ?.let { json.fromJson(it.data.decodeToString()) as? Map<String, Any?> }
            ?: return send(400, mapOf("message" to "The comment part is missing"))
        val type = request["targetType"] as? String
        val id = request["targetId"] as? String
        val text = (request["text"] as? String).orEmpty()
        val parentId = request["parentId"] as? String
        val uploads = parts.filter { it.name == "files" }
        if (type == null || id == null) return send(400, mapOf("message" to "targetType and targetId are required"))
        if (text.isBlank() && uploads.isEmpty()) return send(400, mapOf("message" to "A comment needs a text or a file"))
        if (!exists(type, id) || (parentId != null && comments.none { it.id == parentId })) return send(404, mapOf("message" to "Not found"))
        val attachments = uploads.map { part ->
            val fileId = UUID.randomUUID().toString()
            files[fileId] = part.data
            mapOf("id" to fileId, "fileId" to fileId, "name" to part.fileName, "title" to part.fileName,
                "mimeType" to part.type, "size" to part.data.size.toLong())
        }
        val comment = Comment(UUID.randomUUID().toString(), type, id, parentId, user.id, user.displayName, text, attachments, System.currentTimeMillis())
        comments.add(comment)
        send(201, toJson(comment, user.id))
    }

    private fun vote(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit) {
        val votes = pollVotes.getOrPut(route[1]) { ConcurrentHashMap() }
        val mine = votes[user.id].orEmpty()
        when {
            exchange.requestMethod == "PUT" && route.size == 3 -> {
                @Suppress("UNCHECKED_CAST")
                val body = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
                val optionId = body?.get("optionId") as? String ?: return send(400, mapOf("message" to "optionId is required"))
                votes[user.id] = mapOf(optionId to body["text"] as? String)
            }
            exchange.requestMethod == "POST" && route.size == 4 -> votes[user.id] = mine + (route[3] to null)
            exchange.requestMethod == "DELETE" && route.size == 4 -> votes[user.id] = mine - route[3]
            else -> return send(404, mapOf("message" to "Not found"))
        }
        send(200, emptyMap<String, String>())
    }

    fun toJson(comment: Comment, userId: String) = mapOf(
        "id" to comment.id,
        "text" to comment.text,
        "author" to mapOf("id" to comment.authorId, "displayName" to comment.authorName),
        "likes" to likeCount("comment/${comment.id}", userId),
        "attachments" to comment.attachments,
        "parentId" to comment.parentId,
        "createdAt" to comment.createdAt,
        "replyCount" to visibleComments("comment", comment.id, userId).size,
    )

    private fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty()
        .split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** The parts of a multipart/form-data body. */
    fun HttpExchange.multipart(): List<Part> {
        val boundary = requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyList()
        // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged.
        val body = String(requestBody.readBytes(), Charsets.ISO_8859_1)
        return body.split("--$boundary").drop(1).filterNot { it.startsWith("--") }.map { raw ->
            val part = raw.removePrefix("\r\n").removeSuffix("\r\n")
            val head = part.substringBefore("\r\n\r\n")
            val headers = head.split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            Part(
                name = Regex("""; name="([^"]*)"""").find(disposition)?.groupValues?.get(1),
                fileName = Regex("""; filename="([^"]*)"""").find(disposition)?.groupValues?.get(1),
                type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim(),
                data = part.substringAfter("\r\n\r\n", "").toByteArray(Charsets.ISO_8859_1),
            )
        }
    }
}
