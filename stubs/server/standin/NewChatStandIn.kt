package standin

import com.sun.net.httpserver.HttpExchange
import java.util.UUID

/**
 * The stand-in server's channel creation (part of the stand-in for the intranet server), on the
 * channels that ChannelsStandIn holds. POST /{api|web}/channels with type "SINGLE" or "GROUP", a
 * name (groups only, required) and the other members' memberIds (known users): a one-to-one
 * channel that already exists between the two is answered again (200), else the new channel is
 * made (201) and sent to its members over STOMP as "channelUpdated".
 */
class NewChatStandIn(private val server: StandInServer) {

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (route != listOf("channels") || exchange.requestMethod != "POST") return false
        val chat = server.chat
        val body = with(chat) { exchange.jsonBody() }
        val type = body["type"] as? String
        val others = (body["memberIds"] as? List<*>).orEmpty().filterIsInstance<String>().toSet() - user.id
        val name = (body["name"] as? String)?.trim()
        val error = when {
            type != "SINGLE" && type != "GROUP" -> "type must be SINGLE or GROUP"
            others.isEmpty() || others.any { id -> server.users.values.none { it.id == id } } -> "memberIds must name known users"
            type == "SINGLE" && others.size != 1 -> "a one-to-one chat has one other member"
            type == "GROUP" && name.isNullOrEmpty() -> "a group chat needs a name"
            else -> null
        }
        if (error != null) return true.also { send(400, mapOf("message" to error)) }
        val members = others + user.id
        val existing = chat.channels.values.firstOrNull { type == "SINGLE" && it.type == "SINGLE" && it.memberIds == members }
        if (existing != null) {
            existing.archivedBy.remove(user.id)
            return true.also { send(200, chat.channelJson(existing, user.id)) }
        }
        val channel = ChannelsStandIn.Channel(UUID.randomUUID().toString(), type!!, if (type == "GROUP") name else null, members,
            chat.sequence.incrementAndGet())
        chat.add(channel)
        members.forEach {
            server.stomp.publish(ChannelsStandIn.DESTINATION, chat.event("channelUpdated", mapOf("messageChannel" to chat.channelJson(channel, it))), it)
        }
        send(201, chat.channelJson(channel, user.id))
        return true
    }
}
