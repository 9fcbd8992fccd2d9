package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * The stand-in server's wiki part (part of the stand-in for the intranet server): the articles of
 * wiki apps as a tree, in memory, seeded below.
 *
 * Routes under /{api|web}/: GET senders/{senderId}/apps/{appId}/wiki/articles?parentId= (the
 * articles below parentId, the top-level ones without it, by name, with the app's article count);
 * GET senders/{senderId}/apps/{appId}/wiki/articles/{id}.
 */
class WikiStandIn(users: Map<String, StandInServer.User>) {

    class Article(val id: String, val senderId: String, val appId: String, val parentId: String?, val name: String, val isPublic: Boolean, val authorId: String)

    private val authors = users.values.associate { it.id to it.displayName }

    val articles = listOf(
        Article("wiki-start", SENDER, APP, null, "Getting started", true, users.getValue("anna").id),
        Article("wiki-tools", SENDER, APP, null, "Tools", false, users.getValue("ben").id),
        Article("wiki-laptop", SENDER, APP, "wiki-start", "Laptop setup", false, users.getValue("ben").id),
        Article("wiki-vpn", SENDER, APP, "wiki-start", "VPN", false, users.getValue("anna").id),
    )

    fun handle(exchange: HttpExchange, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size !in 6..7 || route[0] != "senders" || route[2] != "apps" ||
            route[4] != "wiki" || route[5] != "articles"
        ) return false
        val app = articles.filter { it.senderId == route[1] && it.appId == route[3] }
        if (route.size == 7) {
            val article = app.firstOrNull { it.id == route[6] } ?: return true.also { send(404, mapOf("message" to "Not found")) }
            send(200, article(article))
        } else {
            val parentId = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("parentId=") }
                ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            send(200, mapOf("content" to app.filter { it.parentId == parentId }.sortedBy { it.name }.map(::article), "totalCount" to app.size))
        }
        return true
    }

    private fun article(it: Article) = mapOf(
        "id" to it.id, "name" to it.name, "isPublic" to it.isPublic, "subscribedForNotifications" to false,
        "updatedBy" to mapOf("id" to it.authorId, "firstName" to authors[it.authorId]?.substringBefore(' '),
            "lastName" to authors[it.authorId]?.substringAfter(' ')),
    )

    companion object {
        const val SENDER = "page-company"
        const val APP = "wiki-handbook"
    }
}
