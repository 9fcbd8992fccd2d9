package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The stand-in server's chat part (part of the stand-in for the intranet server): channels with
 * their members, their messages and each member's read state, in memory, seeded with a group
 * channel of anna, ben and cleo and a one-to-one channel of anna and ben. Every change gets the
 * next updatedId and is sent to the members over the STOMP endpoint (/user/topic/messaging,
 * route "messaging").
 *
 * Routes under /{api|web}/ (members only; others get 404, as for an unknown id): GET channels,
 * GET channels/{id}, GET channels/{id}/messages (size, sort "updatedId,ASC|DESC", updatedIdBefore,
 * updatedIdAfter), POST channels/{id}/messages (message, parentId, clientMessageId, attachmentIds of
 * files uploaded to the channel, see AttachmentsStandIn; a client id already stored answers its message), DELETE
 * channels/{id}/messages/{messageId} (the author only), POST channels/{id}/read, POST
 * channels/{id}/leave, POST channels/{id}/archive, PUT and DELETE channels/{id}/mute and
 * channels/{id}/pin.
 */
class ChannelsStandIn(private val server: StandInServer) {

    class Channel(val id: String, val type: String, var name: String?, memberIds: Set<String>, var updatedId: Long = 1) {
        val memberIds: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { addAll(memberIds) }
        var updated = System.currentTimeMillis()
        val archivedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val mutedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val pinnedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    class Message(val id: String, val channelId: String, val authorId: String, var text: String?, val created: Long,
                  var updatedId: Long, val parentId: String?, val clientMessageId: String?, var deleted: Boolean = false,
                  val attachmentIds: List<String> = emptyList())

    val channels = ConcurrentHashMap<String, Channel>()
    val messages = CopyOnWriteArrayList<Message>()
    /** By channel id and user id: the updatedId up to which the user has read the channel. */
    val readUpTo = ConcurrentHashMap<Pair<String, String>, Long>()
    /** Test switch: POST channels/{id}/messages fails with 500. */
    @Volatile var refuseMessages = false
    val sequence = AtomicLong(100)

    init {
        add(Channel("ch-team", "GROUP", "Team Room", setOf("u-anna", "u-ben", "u-cleo")))
        add(Channel("ch-anna-ben", "SINGLE", null, setOf("u-anna", "u-ben")))
        write("u-ben", "ch-team", "Welcome to the team room")
        write("u-cleo", "ch-team", "Hello everyone")
        write("u-ben", "ch-anna-ben", "Lunch today?")
    }

    fun add(channel: Channel) {
        channels[channel.id] = channel
    }

    /** userId writes text to the channel, as POST channels/{id}/messages does. */
    fun write(userId: String, channelId: String, text: String, parentId: String? = null, clientMessageId: String? = null,
              attachmentIds: List<String> = emptyList()): Message {
        val channel = channels.getValue(channelId)
        val message = Message(UUID.randomUUID().toString(), channelId, userId, text, System.currentTimeMillis(),
            sequence.incrementAndGet(), parentId, clientMessageId, attachmentIds = attachmentIds)
        messages.add(message)
        touch(channel, message.updatedId)
        read(userId, channelId)
        channel.archivedBy.clear()
        publishToMembers(channel, "messageCreated", messageJson(message))
        channel.memberIds.filter { it != userId }.forEach { sendReadState(channelId, it) }
        return message
    }

    /** userId has read every message of the channel so far. */
    fun read(userId: String, channelId: String) {
        readUpTo[channelId to userId] = channels.getValue(channelId).updatedId
        sendReadState(channelId, userId)
    }

    /** userId leaves the channel: they are told, and the remaining members get the changed channel. */
    fun leave(userId: String, channelId: String) {
        val channel = channels.getValue(channelId)
        channel.memberIds.remove(userId)
        server.stomp.publish(DESTINATION, event("channelLeave", channelId), userId)
        touch(channel, sequence.incrementAndGet())
        channel.memberIds.forEach {
            server.stomp.publish(DESTINATION, event("channelUpdated", mapOf("messageChannel" to channelJson(channel, it))), it)
        }
    }

    /** userId types in the channel: the other members are told. */
    fun type(userId: String, channelId: String) {
        val channel = channels.getValue(channelId)
        channel.memberIds.filter { it != userId }.forEach {
            server.stomp.publish(DESTINATION, event("typing", mapOf("channelId" to channelId, "userId" to userId)), it)
        }
    }

    fun unreadCount(channelId: String, userId: String): Int {
        val upTo = readUpTo[channelId to userId] ?: 0L
        return messages.count { it.channelId == channelId && it.authorId != userId && !it.deleted && it.updatedId > upTo }
    }

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (route.isEmpty() || route[0] != "channels") return false
        val method = exchange.requestMethod
        if (route.size == 1) {
            if (method != "GET") return false
            send(200, channels.values.filter { user.id in it.memberIds && user.id !in it.archivedBy }
                .sortedByDescending { it.updatedId }.map { channelJson(it, user.id) })
            return true
        }
        val channel = channels[route[1]]?.takeIf { user.id in it.memberIds }
        if (channel == null) {
            send(404, mapOf("message" to "Not found"))
            return true
        }
        when {
            route.size == 2 && method == "GET" -> send(200, channelJson(channel, user.id))
            route.size == 3 && route[2] == "messages" && method == "GET" -> send(200, page(channel, exchange.query()))
            route.size == 3 && route[2] == "messages" && method == "POST" && refuseMessages -> send(500, mapOf("message" to "Try again later"))
            route.size == 3 && route[2] == "messages" && method == "POST" -> {
                val body = exchange.jsonBody()
                val text = (body["message"] as? String)?.trim()
                val attachmentIds = (body["attachmentIds"] as? List<*>).orEmpty().map { it.toString() }
                if (attachmentIds.any { server.attachments.files[it]?.channelId != channel.id }) return true.also { send(400, mapOf("message" to "Unknown file")) }
                if (text.isNullOrEmpty() && attachmentIds.isEmpty()) return true.also { send(400, mapOf("message" to "message is required")) }
                // A message sent again under its client id (the sync resends what is still unsent) is answered, not stored twice
                messages.firstOrNull { body["clientMessageId"] != null && it.clientMessageId == body["clientMessageId"] && it.authorId == user.id }
                    ?.let { return true.also { _ -> send(201, messageJson(it)) } }
                send(201, messageJson(write(user.id, channel.id, text.orEmpty(), body["parentId"] as? String, body["clientMessageId"] as? String, attachmentIds)))
            }
            route.size == 4 && route[2] == "messages" && method == "DELETE" -> {
                val message = messages.firstOrNull { it.id == route[3] && it.channelId == channel.id }
                    ?: return true.also { send(404, mapOf("message" to "Not found")) }
                if (message.authorId != user.id) return true.also { send(403, mapOf("message" to "Forbidden")) }
                message.deleted = true
                message.text = null
                message.updatedId = sequence.incrementAndGet()
                touch(channel, message.updatedId)
                publishToMembers(channel, "messageUpdated", messageJson(message))
                send(200, messageJson(message))
            }
            route.size == 3 && route[2] == "read" && method == "POST" -> {
                read(user.id, channel.id)
                send(200, channelJson(channel, user.id))
            }
            route.size == 3 && (route[2] == "leave" || route[2] == "archive") && method == "POST" -> {
                if (route[2] == "leave") {
                    leave(user.id, channel.id)
                } else {
                    channel.archivedBy.add(user.id)
                    server.stomp.publish(DESTINATION, event("channelLeave", channel.id), user.id)
                }
                send(200, emptyMap<String, String>())
            }
            route.size == 3 && (route[2] == "mute" || route[2] == "pin") && (method == "PUT" || method == "DELETE") -> {
                val set = if (route[2] == "mute") channel.mutedBy else channel.pinnedBy
                if (method == "PUT") set.add(user.id) else set.remove(user.id)
                send(200, channelJson(channel, user.id))
            }
            else -> return false
        }
        return true
    }

    private fun touch(channel: Channel, updatedId: Long) {
        channel.updatedId = updatedId
        channel.updated = System.currentTimeMillis()
    }

    private fun sendReadState(channelId: String, userId: String) {
        server.stomp.publish(DESTINATION, event("channelSeenUpdated",
            mapOf("channelId" to channelId, "unreadCount" to unreadCount(channelId, userId))), userId)
    }

    fun publishToMembers(channel: Channel, name: String, content: Any) {
        channel.memberIds.forEach { server.stomp.publish(DESTINATION, event(name, content), it) }
    }

    private fun page(channel: Channel, query: Map<String, String>): List<Map<String, Any?>> {
        val before = query["updatedIdBefore"]?.toLongOrNull()
        val after = query["updatedIdAfter"]?.toLongOrNull()
        val size = query["size"]?.toIntOrNull() ?: 50
        val ascending = query["sort"] == "updatedId,ASC"
        return messages.filter { it.channelId == channel.id && (before == null || it.updatedId < before) && (after == null || it.updatedId > after) }
            .sortedBy { if (ascending) it.updatedId else -it.updatedId }
            .take(size)
            .map(::messageJson)
    }

    fun channelJson(channel: Channel, userId: String): Map<String, Any?> {
        val last = messages.lastOrNull { it.channelId == channel.id }
        return mapOf("id" to channel.id, "type" to channel.type,
            "name" to (channel.name ?: channel.memberIds.filter { it != userId }.joinToString(", ") { displayName(it) }),
            "updated" to channel.updated, "updatedId" to channel.updatedId, "deleted" to false,
            "members" to channel.memberIds.sorted().map { id -> mapOf("id" to id, "displayName" to displayName(id)) },
            "unreadCount" to unreadCount(channel.id, userId),
            "muted" to (userId in channel.mutedBy), "pinned" to (userId in channel.pinnedBy),
            "lastMessage" to last?.let(::messageJson))
    }

    private fun displayName(userId: String) = server.users.values.first { it.id == userId }.displayName

    private fun messageJson(message: Message) = mapOf("id" to message.id, "channelId" to message.channelId,
        "authorId" to message.authorId, "message" to message.text, "created" to message.created,
        "updatedId" to message.updatedId, "parentId" to message.parentId, "clientMessageId" to message.clientMessageId,
        "deleted" to message.deleted,
        "attachments" to if (message.deleted) emptyList() else message.attachmentIds.mapNotNull { server.attachments.files[it]?.let(server.attachments::json) })

    fun event(name: String, content: Any) =
        mapOf("uid" to UUID.randomUUID().toString(), "route" to "messaging", "event" to name, "content" to content)

    private fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    @Suppress("UNCHECKED_CAST")
    fun HttpExchange.jsonBody(): Map<String, Any?> =
        server.json.fromJson(requestBody.readBytes().decodeToString().ifEmpty { "{}" }) as? Map<String, Any?> ?: emptyMap()

    companion object {
        const val DESTINATION = "/user/topic/messaging"
    }
}
