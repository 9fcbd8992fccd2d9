package standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's chat part (part of the stand-in for the intranet server): channels with
 * their members, in memory. Channels are put in by whoever runs the server (tests).
 *
 * Routes under /{api|web}/: GET channels/{id} (members only; others get 404, as for an unknown id).
 */
class ChannelsStandIn {

    class Channel(val id: String, val type: String, val name: String?, val memberIds: Set<String>, val updatedId: Long = 1) {
        val updated = System.currentTimeMillis()
    }

    val channels = ConcurrentHashMap<String, Channel>()

    fun add(channel: Channel) {
        channels[channel.id] = channel
    }

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size != 2 || route[0] != "channels") return false
        val channel = channels[route[1]]?.takeIf { user.id in it.memberIds }
        if (channel == null) {
            send(404, mapOf("message" to "Not found"))
        } else {
            send(200, mapOf("id" to channel.id, "type" to channel.type, "name" to channel.name,
                "updated" to channel.updated, "updatedId" to channel.updatedId, "deleted" to false))
        }
        return true
    }
}
