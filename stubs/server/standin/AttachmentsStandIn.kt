package standin

import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's chat files (part of the stand-in for the intranet server): files uploaded
 * to a channel are kept in memory and served back byte for byte; a message names the ones it
 * carries by id (ChannelsStandIn).
 *
 * Routes under /{api|web}/ (channel members only, others get 404): POST channels/{id}/files
 * (multipart, a "file" part) answers the attachment (id, fileId, name, mimeType, size, link);
 * GET channels/{id}/files/{fileId} answers its bytes (an image's also without a session); GET channels/{id}/attachments lists the files that
 * the channel's messages carry, newest first, those of deleted messages left out; GET
 * files/{fileId}/preview-status answers SUCCESS for an image (served as it is) and FAILED for other
 * files, which get no preview.
 */
class AttachmentsStandIn(private val server: StandInServer) {

    class File(val id: String, val channelId: String, val authorId: String, val name: String, val mimeType: String, val data: ByteArray)

    val files = ConcurrentHashMap<String, File>()
    /** Test switch: uploads fail with 500. */
    @Volatile var refuseUploads = false

    fun json(file: File) = mapOf("id" to file.id, "fileId" to file.id, "name" to file.name, "mimeType" to file.mimeType,
        "size" to file.data.size.toLong(), "link" to "/web/channels/${file.channelId}/files/${file.id}")

    fun handle(exchange: HttpExchange, user: StandInServer.User, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (route.size == 3 && route[0] == "files" && route[2] == "preview-status" && exchange.requestMethod == "GET") {
            val file = files[route[1]]?.takeIf { user.id in server.chat.channels[it.channelId]?.memberIds.orEmpty() }
                ?: return true.also { send(404, mapOf("message" to "Not found")) }
            return true.also { send(200, mapOf("status" to if (file.mimeType.startsWith("image/")) "SUCCESS" else "FAILED")) }
        }
        if (route.size !in 3..4 || route[0] != "channels" || route[2] !in setOf("files", "attachments")) return false
        val channel = server.chat.channels[route[1]]?.takeIf { user.id in it.memberIds }
            ?: return true.also { send(404, mapOf("message" to "Not found")) }
        when {
            route[2] == "attachments" -> {
                if (route.size != 3 || exchange.requestMethod != "GET") return false
                send(200, server.chat.messages.reversed().filter { it.channelId == channel.id && !it.deleted }.flatMap { it.attachmentIds }
                    .mapNotNull { files[it]?.let(::json) })
            }
            route.size == 3 && exchange.requestMethod == "POST" -> {
                if (refuseUploads) return true.also { send(500, mapOf("message" to "Try again later")) }
                val part = with(server.news) { exchange.multipart() }.firstOrNull { it.name == "file" && it.fileName != null }
                    ?: return true.also { send(400, mapOf("message" to "The file part is missing")) }
                val file = File(UUID.randomUUID().toString(), channel.id, user.id, part.fileName!!,
                    part.type ?: "application/octet-stream", part.data)
                files[file.id] = file
                send(201, json(file))
            }
            route.size == 4 && exchange.requestMethod == "GET" ->
                serve(exchange, files[route[3]]?.takeIf { it.channelId == channel.id } ?: return true.also { send(404, mapOf("message" to "Not found")) })
            else -> return false
        }
        return true
    }

    /** Sends an image of the channel without a session, as the image library (the photo viewer's) sends none; false for other files. */
    fun image(exchange: HttpExchange, channelId: String, fileId: String): Boolean =
        files[fileId]?.takeIf { it.channelId == channelId && it.mimeType.startsWith("image/") }?.let { serve(exchange, it) } != null

    private fun serve(exchange: HttpExchange, file: File) {
        exchange.responseHeaders.add("Content-Type", file.mimeType)
        exchange.sendResponseHeaders(200, file.data.size.toLong())
        exchange.responseBody.write(file.data)
    }
}
