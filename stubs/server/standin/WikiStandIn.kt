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
 * GET senders/{senderId}/apps/{appId}/wiki/articles/{id}. Each article comes with its likes and
 * the user's like and subscription.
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

    init {
        news.targets[TARGET] = { id -> articles.any { it.id == id } }
    }

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size !in 6..7 || route[0] != "senders" || route[2] != "apps" ||
            route[4] != "wiki" || route[5] != "articles"
        ) return false
        val app = articles.filter { it.senderId == route[1] && it.appId == route[3] }
        if (route.size == 7) {
            val article = app.firstOrNull { it.id == route[6] } ?: return true.also { send(404, mapOf("message" to "Not found")) }
            send(200, article(article, user.id))
        } else {
            val parentId = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("parentId=") }
                ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            send(200, mapOf("content" to app.filter { it.parentId == parentId }.sortedBy { it.name }.map { article(it, user.id) }, "totalCount" to app.size))
        }
        return true
    }

    private fun article(it: Article, userId: String): Map<String, Any?> {
        val likers = news.likes["$TARGET/${it.id}"].orEmpty()
        return mapOf(
            "id" to it.id, "name" to it.name, "isPublic" to it.isPublic, "updated" to it.updated, "text" to it.text,
            "subscribedForNotifications" to ("$userId $TARGET/${it.id}" in news.subscriptions),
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
