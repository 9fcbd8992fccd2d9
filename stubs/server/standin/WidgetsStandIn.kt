package standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's widgets part (part of the stand-in for the intranet server): a landing
 * page's widgets in their order, each with the content the server finds for it: a user profile
 * widget's colleague (by settings.userId) with the phone seeded here and the department of the
 * people part; a single file widget's file (settings.senderId, fileId) of the documents part, with
 * its folder's name as its origin.
 *
 * Routes under /{api|web}/: GET senders/{id}/widgets?slot=landing-page.
 */
class WidgetsStandIn(private val server: StandInServer) {

    /** Phone numbers by user name. */
    val phones = ConcurrentHashMap(mapOf("ben" to "+49 40 555 0102", "cleo" to "+49 30 555 0103"))

    fun handle(exchange: HttpExchange, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size != 3 || route[0] != "senders" || route[2] != "widgets") return false
        if (!exchange.requestURI.query.orEmpty().contains("slot=landing-page")) return false
        val widgets = server.home.landingPageWidgets[route[1]] ?: return false
        send(200, widgets.map { it + ("content" to content(it)) })
        return true
    }

    /** When the seeded files count as last changed: when this server started. */
    private val filesChanged = System.currentTimeMillis()

    private fun content(widget: Map<String, Any?>): Map<String, Any?>? {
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
                    "parentId" to file.parentId, "origin" to (documents[file.parentId]?.name ?: "Files"),
                )
            }
            else -> null
        }
    }
}
