package standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's widgets part (part of the stand-in for the intranet server): a landing
 * page's widgets in their order, each with the content the server finds for it: a user profile
 * widget's colleague (by settings.userId) with the phone seeded here and the department of the
 * people part; a single file widget's file (settings.senderId, fileId) of the documents part, with
 * its folder's name as its origin; a wiki article widget's article (settings.articleId) and the
 * latest wiki articles of the wiki part (a teaser widget's article with its text and author too), with their page's name; the latest files of a sender
 * (settings.senderId) of the documents part, by name; a downloads widget's chosen files (settings.files)
 * from the documents part; a poll's options (settings.options) with the votes kept by the news part; the newest blog articles of the news part,
 * and the recommended ones, the most liked first.
 *
 * Routes under /{api|web}/: GET senders/{id}/widgets?slot=landing-page.
 */
class WidgetsStandIn(private val server: StandInServer) {

    /** Phone numbers by user name. */
    val phones = ConcurrentHashMap(mapOf("ben" to "+49 40 555 0102", "cleo" to "+49 30 555 0103"))

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size != 3 || route[0] != "senders" || route[2] != "widgets") return false
        if (!exchange.requestURI.query.orEmpty().contains("slot=landing-page")) return false
        val widgets = server.home.landingPageWidgets[route[1]] ?: return false
        send(200, widgets.map { withFiles(it) + ("content" to content(it, user)) })
        return true
    }

    /** A downloads widget with its chosen files (settings.files, by id) as the documents part holds them; gone ones left out. */
    private fun withFiles(widget: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val settings = widget["settings"] as? Map<String, Any?> ?: return widget
        if (widget["key"] != "downloads") return widget
        val files = (settings["files"] as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("id")?.let(server.documents.documents::get) }
            .filter { !it.folder }.map { mapOf("id" to it.id, "senderId" to it.senderId, "name" to it.name, "title" to it.name) }
        return widget + ("settings" to settings + ("files" to files))
    }

    /** When the seeded files count as last changed: when this server started. */
    private val filesChanged = System.currentTimeMillis()

    private fun content(widget: Map<String, Any?>, user: StandInServer.User): Map<String, Any?>? {
        val settings = widget["settings"] as? Map<*, *> ?: return null
        return when (widget["key"]) {
            "userprofile" -> {
                val user = server.users.values.firstOrNull { it.id == settings["userId"] } ?: return null
                mapOf(
                    "userId" to user.id, "displayName" to user.displayName, "email" to user.email,
                    "phone" to phones[user.username], "department" to server.people.details[user.username]?.department,
                )
            }
            "singlefile" -> {
                val documents = server.documents.documents
                val file = documents[settings["fileId"]]?.takeIf { !it.folder && it.senderId == settings["senderId"] } ?: return null
                mapOf(
                    "id" to file.id, "senderId" to file.senderId, "fileName" to file.name, "timestamp" to filesChanged,
                    "parentId" to file.parentId, "origin" to (file.parentId?.let(documents::get)?.name ?: "Files"),
                )
            }
            "wikiarticle" -> mapOf("article" to server.wiki.articles.firstOrNull { it.id == settings["articleId"] }?.let(::wikiEntry))
            "wikiarticles" -> mapOf("article" to server.wiki.articles.firstOrNull { it.id == settings["articleId"] }?.let { article ->
                mapOf(
                    "id" to article.id, "senderId" to article.senderId, "appId" to article.appId, "title" to article.name, "teaser" to article.text,
                    "spaceName" to server.spaces.pages[article.senderId]?.name, "createdDate" to article.updated,
                    "authorName" to server.users.values.firstOrNull { it.id == article.authorId }?.displayName,
                )
            })
            "latestwikiarticles" -> mapOf("articles" to server.wiki.articles.sortedByDescending { it.updated }.take(LATEST).map(::wikiEntry))
            "latestfiles" -> {
                val documents = server.documents.documents
                mapOf("response" to mapOf("files" to documents.values.filter { !it.folder && it.senderId == settings["senderId"] }
                    .sortedBy { it.name }.take(LATEST).map {
                        mapOf("id" to it.id, "senderId" to it.senderId, "fileName" to it.name, "timestamp" to filesChanged,
                            "parentId" to it.parentId, "origin" to (it.parentId?.let(documents::get)?.name ?: "Files"))
                    }))
            }
            "latestblogarticles" -> mapOf("articles" to server.news.articles.values.sortedByDescending(::published).take(LATEST).map(::blogEntry))
            "recommendedarticles" -> mapOf("articles" to server.news.articles.values
                .sortedWith(compareByDescending<Map<String, Any?>> { server.news.likes["blog-article/${it["id"]}"]?.size ?: 0 }.thenByDescending(::published))
                .take(LATEST).map(::blogEntry))
            "poll" -> {
                val votes = server.news.pollVotes[widget["id"]].orEmpty()
                val answers = (settings["options"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { option ->
                    mapOf("text" to option["answer"], "votes" to votes.values.count { option["id"] in it }, "selected" to (option["id"] in votes[user.id].orEmpty()),
                        "answerId" to option["id"], "pollId" to widget["id"])
                }
                mapOf("id" to widget["id"], "answers" to answers, "totalVotes" to votes.values.sumOf { it.size }, "canRevote" to true)
            }
            else -> null
        }
    }

    private fun published(article: Map<String, Any?>) = (article["publishDate"] as? Number)?.toLong() ?: 0L

    private fun blogEntry(article: Map<String, Any?>) = mapOf(
        "article" to article.filterKeys { it in setOf("id", "appId", "senderId", "title", "introductionText", "sender") },
        "date" to article["publishDate"], "meta" to mapOf("params" to mapOf("imageUrl" to article["imageUrl"])),
    )

    private fun wikiEntry(article: WikiStandIn.Article) = mapOf(
        "id" to article.id, "senderId" to article.senderId, "appId" to article.appId, "title" to article.name,
        "senderName" to server.spaces.pages[article.senderId]?.name, "modified" to article.updated,
    )

    private companion object {
        /** How many entries a "latest" widget lists. */
        const val LATEST = 3
    }
}
