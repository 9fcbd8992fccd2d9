package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's part for item details, comments on timeline items and new posts (part of
 * the stand-in for the intranet server), in memory. Timeline items are TimelineStandIn's and
 * comments NewsStandIn's; this part lets timeline items take comments and replies, seeds the
 * lunch post's comments and replies and stores new posts.
 *
 * Routes under /{api|web}/: POST timeline-items (multipart: an "item" JSON part with type, text and
 * pollOptions, and "files" parts; a post needs a text or a file, a poll two options);
 * GET comments/{id} (a comment with its reply count); GET comments/{id}/translation?language (the stand-in translator only marks the text with the
 * language: there is no translation engine here).
 */
class DetailsStandIn(private val json: JsonAdapter<Any>, private val timeline: TimelineStandIn, private val news: NewsStandIn) {

    /** The options of each poll post, by item id. */
    val polls = ConcurrentHashMap<String, List<String>>()

    init {
        news.targets["timeline-item"] = { id -> timeline.items.any { it.id == id } }
        val now = System.currentTimeMillis()
        val hour = 60 * 60 * 1000L
        news.comments += NewsStandIn.Comment("c-cleo", "timeline-item", "t-lunch", null, "u-cleo", "Cleo Hart", "Count me in!", emptyList(), now - 3 * hour)
        news.comments += NewsStandIn.Comment("c-ben", "timeline-item", "t-lunch", null, "u-ben", "Ben Ortiz", "I'll book a table.", emptyList(), now - 2 * hour)
        news.comments += NewsStandIn.Comment("r-ben", "comment", "c-cleo", null, "u-ben", "Ben Ortiz", "Glad you can make it", emptyList(), now - 150 * 60 * 1000L)
        news.comments += NewsStandIn.Comment("r-anna", "comment", "c-cleo", null, "u-anna", "Anna Berg", "Me too", emptyList(), now - 140 * 60 * 1000L)
    }

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        val method = exchange.requestMethod
        when {
            method == "POST" && route == listOf("timeline-items") && exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/") ->
                createPost(exchange, user, send)
            method == "GET" && route.size == 2 && route[0] == "comments" ->
                send(200, news.toJson(news.comments.firstOrNull { it.id == route[1] } ?: return true.also { send(404, mapOf("message" to "Not found")) }, user.id))
            method == "GET" && route.size == 3 && route[0] == "comments" && route[2] == "translation" -> {
                val comment = news.comments.firstOrNull { it.id == route[1] } ?: return true.also { send(404, mapOf("message" to "Not found")) }
                val language = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("language=") }?.substringAfter('=')
                    ?: return true.also { send(400, mapOf("message" to "language is required")) }
                send(200, mapOf("language" to language, "text" to "[$language] ${comment.text}"))
            }
            else -> return false
        }
        return true
    }

    private fun createPost(exchange: HttpExchange, user: StandInServer.User, send: (Int, Any) -> Unit) {
        val parts = with(news) { exchange.multipart() }
        @Suppress("UNCHECKED_CAST")
        val request = parts.firstOrNull { it.name == "item" }?.let { json.fromJson(it.data.decodeToString()) as? Map<String, Any?> }
            ?: return send(400, mapOf("message" to "The item part is missing"))
        val text = (request["text"] as? String)?.trim().orEmpty()
        val options = (request["pollOptions"] as? List<*>).orEmpty().map { it.toString().trim() }.filter { it.isNotEmpty() }
        val uploads = parts.filter { it.name == "files" }
        if (text.isEmpty() && uploads.isEmpty()) return send(400, mapOf("message" to "A post needs a text or a file"))
        if (request["pollOptions"] != null && options.size < 2) return send(400, mapOf("message" to "A poll needs two options"))
        val attachments = uploads.map { part ->
            val fileId = java.util.UUID.randomUUID().toString()
            news.files[fileId] = part.data
            mapOf("id" to fileId, "fileId" to fileId, "name" to part.fileName, "title" to part.fileName, "mimeType" to part.type, "size" to part.data.size.toLong(),
                "remoteUrl" to "/web/images/$fileId".takeIf { part.type.orEmpty().startsWith("image/") })
        }
        val item = TimelineStandIn.Item(java.util.UUID.randomUUID().toString(), "POST", user.id, text.ifEmpty { null }, System.currentTimeMillis(), attachments = attachments, pollOptions = options)
        timeline.items += item
        if (options.isNotEmpty()) polls[item.id] = options
        send(201, timeline.toJson(item, user.id))
    }
}
