package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server's home part (part of the stand-in for the intranet server): what the
 * dashboard's sections read, computed from the articles, likes and events of the other parts and
 * from the launchpad links, absences and surveys put in here by whoever runs the server (tests).
 *
 * Routes under /{api|web}/: GET blog-articles/trending (most liked first), GET recent-content (newest first), GET stories,
 * GET time-off, GET events/upcoming, GET launchpad/links, GET surveys, GET languages, PUT
 * users/{id}/language (JSON language, one of the active languages), GET feeds/{id}/tabs, GET
 * landing-pages (their widgets are served by WidgetsStandIn).
 */
class HomeStandIn(private val json: JsonAdapter<Any>, private val news: NewsStandIn, private val spaces: SpacesStandIn) {

    /** The tabs (apps: id, senderId, name, type) of each feed, by feed id ("home" for the home feed). */
    val feedTabs = ConcurrentHashMap<String, List<Map<String, Any?>>>()
    /** Landing pages (id, slug, displayName) and, by page id, their widgets in order (id, key, settings). */
    val landingPages = CopyOnWriteArrayList<Map<String, Any?>>()
    val landingPageWidgets = ConcurrentHashMap<String, List<Map<String, Any?>>>()
    /** The network's active content languages. */
    val languages = CopyOnWriteArrayList(listOf("DE", "EN", "FR"))
    /** User id to the content language last chosen. */
    val userLanguages = ConcurrentHashMap<String, String>()

    /** Launchpad links as the server sends them (id, title, url, iconUrl, category). */
    val launchpadLinks = CopyOnWriteArrayList<Map<String, Any?>>()
    /** Absences (id, userId, displayName, startDate, endDate as ISO days). */
    val absences = CopyOnWriteArrayList<Map<String, Any?>>()
    /** Open surveys (id, url). */
    val surveys = CopyOnWriteArrayList<Map<String, Any?>>()

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod == "PUT" && route.size == 3 && route[0] == "users" && route[2] == "language") {
            if (route[1] != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
            @Suppress("UNCHECKED_CAST")
            val language = (json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>)?.get("language")
            if (language !in languages) return true.also { send(400, mapOf("message" to "Unknown language $language")) }
            userLanguages[user.id] = language as String
            send(200, emptyMap<String, String>())
            return true
        }
        if (exchange.requestMethod != "GET") return false
        val articles = news.articles.values
        when (route.joinToString("/")) {
            "blog-articles/trending" -> send(200, articles.sortedByDescending { news.likes["blog-article/${it["id"]}"]?.size ?: 0 })
            "recent-content" -> send(200, articles.sortedByDescending { (it["publishDate"] as? Number)?.toLong() ?: 0L })
            "stories" -> send(200, emptyList<Any>())
            "time-off" -> send(200, absences.sortedBy { it["startDate"] as String })
            "events/upcoming" -> send(200, spaces.events.values.sortedBy { it.name }.map {
                mapOf("id" to it.id, "name" to it.name, "status" to (spaces.answers["${user.id} ${it.id}"] ?: "PENDING"))
            })
            "launchpad/links" -> send(200, launchpadLinks.toList())
            "surveys" -> send(200, surveys.toList())
            "languages" -> send(200, languages.map { mapOf("language" to it) })
            "landing-pages" -> send(200, landingPages.toList())
            else -> when {
                route.size == 3 && route[0] == "feeds" && route[2] == "tabs" -> send(200, feedTabs[route[1]] ?: return false)
                else -> return false
            }
        }
        return true
    }
}
