package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's search part (part of the stand-in for the intranet server): matches a
 * term, case-insensitively and word by word, against what the server holds: the users, the pages,
 * communities and events of SpacesStandIn, the blog articles of NewsStandIn and the timeline items
 * of TimelineStandIn (by text).
 *
 * Routes under /{api|web}/: GET search?term (everything: id, type, title, senderId, appId); GET
 * search/communities and search/pages?term&categories&page&size (by name; with categories, those in
 * any of them); GET workspace-categories and page-categories.
 */
class SearchStandIn(
    private val users: Map<String, StandInServer.User>,
    private val spaces: SpacesStandIn,
    private val news: NewsStandIn,
    private val timeline: TimelineStandIn,
) {

    /** Category names by id: of communities (workspace-categories) and of pages (page-categories). */
    val categories = mapOf("workspace-categories" to ConcurrentHashMap<String, String>(), "page-categories" to ConcurrentHashMap<String, String>())
    /** The category ids of each community and page, by its id. */
    val categoriesOf = ConcurrentHashMap<String, Set<String>>()

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET") return false
        categories[route.singleOrNull()]?.let { found ->
            send(200, found.entries.sortedBy { it.value }.map { mapOf("id" to it.key, "name" to it.value) })
            return true
        }
        if (route.firstOrNull() != "search") return false
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .groupBy({ it.substringBefore('=') }, { URLDecoder.decode(it.substringAfter('='), "UTF-8") })
        val term = query["term"]?.firstOrNull().orEmpty()
        when (route) {
            listOf("search") -> {
                if (term.isBlank()) return true.also { send(400, mapOf("message" to "A search term is required")) }
                send(200, everything().filter { matches(it["title"] as? String, term) })
            }
            listOf("search", "communities") -> send(200, page(query, spaces.communities.values.filter { matches(it.name, term) }.sortedBy { it.name }.map {
                mapOf("id" to it.id, "name" to it.name, "isPublic" to it.isPublic, "membershipStatus" to (spaces.memberships["${user.id} ${it.id}"] ?: "NONE"))
            }))
            listOf("search", "pages") -> send(200, page(query, spaces.pages.values.filter { matches(it.name, term) }.sortedBy { it.name }.map {
                mapOf("id" to it.id, "name" to it.name, "subscribed" to ("${user.id} ${it.id}" in spaces.pageSubscriptions))
            }))
            else -> return false
        }
        return true
    }

    /** The page asked for of found, narrowed to the categories asked for ("ALL" is every one). */
    private fun page(query: Map<String, List<String>>, found: List<Map<String, Any?>>): List<Map<String, Any?>> {
        val wanted = query["categories"].orEmpty()
        val size = query["size"]?.firstOrNull()?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = query["page"]?.firstOrNull()?.toIntOrNull() ?: 0
        return found.filter { wanted.isEmpty() || "ALL" in wanted || categoriesOf[it["id"]].orEmpty().any(wanted::contains) }
            .drop(page * size).take(size)
    }

    private fun everything(): List<Map<String, Any?>> =
        users.values.sortedBy { it.displayName }.map { mapOf("id" to it.id, "type" to "user", "title" to it.displayName) } +
            spaces.pages.values.sortedBy { it.name }.map { mapOf("id" to it.id, "type" to "page", "title" to it.name) } +
            spaces.communities.values.sortedBy { it.name }.map { mapOf("id" to it.id, "type" to "workspace", "title" to it.name) } +
            news.articles.values.sortedBy { it["title"] as? String }.map {
                mapOf("id" to it["id"], "type" to "blog-article", "title" to it["title"], "senderId" to it["senderId"], "appId" to it["appId"])
            } +
            timeline.items.sortedByDescending { it.created }.map { mapOf("id" to it.id, "type" to "timeline-item", "title" to it.text) } +
            spaces.events.values.sortedBy { it.name }.map { mapOf("id" to it.id, "type" to "event", "title" to it.name) }

    /** Every word of term is in text, ignoring case; a blank term matches everything. */
    private fun matches(text: String?, term: String) =
        text != null && term.trim().split(Regex("\\s+")).all { text.contains(it, ignoreCase = true) }
}
