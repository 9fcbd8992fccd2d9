package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * The stand-in server's wiki part (part of the stand-in for the intranet server): the articles of
 * wiki apps as a tree, in memory, seeded below. Likes and subscriptions of an article (target type
 * "wiki-article") are NewsStandIn's, which this part registers its articles with.
 *
 * Routes under /{api|web}/: GET senders/{senderId}/apps/{appId}/wiki/articles?parentId= (the
 * articles below parentId, the top-level ones without it, by name, with the app's article count);
 * GET senders/{senderId}/apps/{appId}/wiki/articles/{id}; GET .../articles/{id}/export (the article
 * as a text file). Each article comes with its likes, the user's like and subscription, and the
 * address of its export ("download").
 */
class WikiStandIn(users: Map<String, StandInServer.User>, private val news: NewsStandIn) {

    class Article(
        val id: String, val senderId: String, val appId: String, val parentId: String?, val name: String, val isPublic: Boolean,
        val authorId: String, val updated: Long, val text: String,
    )

    private val authors = users.values.associate { it.id to it.displayName }

    val articles = listOf(
        Article("wiki-start", SENDER, APP, null, "Getting started", true, users.getValue("anna").id, 1_780_000_000_000, "Welcome to the company handbook."),
        Article("wiki-tools", SENDER, APP, null, "Tools", false, users.getValue("ben").id, 1_781_000_000_000, "The tools we work with."),
        Article("wiki-laptop", SENDER, APP, "wiki-start", "Laptop setup", false, users.getValue("ben").id, 1_782_000_000_000, "Sign in with your company account."),
        Article("wiki-vpn", SENDER, APP, "wiki-start", "VPN", false, users.getValue("anna").id, 1_783_000_000_000, "Connect before you open the intranet."),
    )

    /** Test switch: exports are refused (403). */
    @Volatile
    var refuseExports = false

    init {
        news.targets[TARGET] = { id -> articles.any { it.id == id } }
    }

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size !in 6..8 || route[0] != "senders" || route[2] != "apps" ||
            route[4] != "wiki" || route[5] != "articles"
        ) return false
        val app = articles.filter { it.senderId == route[1] && it.appId == route[3] }
        if (route.size == 8) {
            if (refuseExports) return true.also { send(403, mapOf("message" to "Exports are off")) }
            val article = app.firstOrNull { it.id == route[6] }?.takeIf { route[7] == "export" } ?: return true.also { send(404, mapOf("message" to "Not found")) }
            val bytes = export(article)
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } else if (route.size == 7) {
            val article = app.firstOrNull { it.id == route[6] } ?: return true.also { send(404, mapOf("message" to "Not found")) }
            send(200, article(article, user.id))
        } else {
            val parentId = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("parentId=") }
                ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            send(200, mapOf("content" to app.filter { it.parentId == parentId }.sortedBy { it.name }.map { article(it, user.id) }, "totalCount" to app.size))
        }
        return true
    }

    /** The article as a text file: its name, a blank line and its text. */
    fun export(article: Article) = "${article.name}\n\n${article.text}\n".toByteArray()

    private fun article(it: Article, userId: String): Map<String, Any?> {
        val likers = news.likes["$TARGET/${it.id}"].orEmpty()
        return mapOf(
            "id" to it.id, "name" to it.name, "isPublic" to it.isPublic, "updated" to it.updated, "text" to it.text,
            "subscribedForNotifications" to ("$userId $TARGET/${it.id}" in news.subscriptions),
            "download" to mapOf("id" to "wiki-export-${it.id}", "fileId" to it.id, "name" to "${it.name}.txt", "mimeType" to "text/plain",
                "link" to "/web/senders/${it.senderId}/apps/${it.appId}/wiki/articles/${it.id}/export"),
            "likeCount" to likers.size, "likedBySender" to (userId in likers),
            "updatedBy" to mapOf("id" to it.authorId, "firstName" to authors[it.authorId]?.substringBefore(' '),
                "lastName" to authors[it.authorId]?.substringAfter(' ')),
        )
    }

    companion object {
        const val SENDER = "page-company"
        const val APP = "wiki-handbook"
        const val TARGET = "wiki-article"
    }
}
