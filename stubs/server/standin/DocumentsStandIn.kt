package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in server's documents part (part of the stand-in for the intranet server): the file
 * libraries of senders, folders and files with their bytes, in memory, seeded below.
 *
 * Routes under /{api|web}/: GET senders/{senderId}/documents?folderId=&offset=&limit= (a folder's
 * content, folders first, then by name; the root without folderId); GET
 * senders/{senderId}/documents/{id} (one file or folder); GET senders/{senderId}/documents/{id}/content
 * (a file's bytes with its MIME type).
 */
class DocumentsStandIn(users: Map<String, StandInServer.User>) {

    class Document(
        val id: String, val senderId: String, val parentId: String?, val name: String,
        val mimeType: String?, val authorId: String, val content: ByteArray? = null,
    ) {
        val folder get() = content == null
    }

    private val authors = users.values.associate { it.id to it.displayName }

    val documents = ConcurrentHashMap<String, Document>()

    init {
        val anna = users.getValue("anna").id
        val ben = users.getValue("ben").id
        listOf(
            Document("doc-policies", SENDER, null, "Policies", null, anna),
            Document("doc-archive", SENDER, null, "Archive", null, ben),
            Document("doc-welcome", SENDER, null, "welcome.txt", "text/plain", anna, "Welcome to the intranet.\n".toByteArray()),
            Document("doc-handbook", SENDER, "doc-policies", "handbook.pdf", "application/pdf", ben, "%PDF-1.4 handbook\n".toByteArray()),
            Document("doc-holidays", SENDER, "doc-policies", "holidays.txt", "text/plain", anna, "Holidays: 24 Dec to 1 Jan\n".toByteArray()),
        ).forEach { documents[it.id] = it }
    }

    fun handle(exchange: HttpExchange, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "GET" || route.size < 3 || route[0] != "senders" || route[2] != "documents") return false
        val senderId = route[1]
        when (route.size) {
            3 -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val offset = query["offset"]?.toIntOrNull() ?: 0
                val limit = query["limit"]?.toIntOrNull() ?: 20
                send(200, documents.values
                    .filter { it.senderId == senderId && it.parentId == query["folderId"] }
                    .sortedWith(compareBy({ !it.folder }, { it.name }))
                    .drop(offset).take(limit).map(::details))
            }
            4 -> send(200, details(find(senderId, route[3]) ?: return notFound(send)))
            5 -> {
                val document = find(senderId, route[3])?.takeIf { route[4] == "content" && !it.folder } ?: return notFound(send)
                exchange.responseHeaders.add("Content-Type", document.mimeType ?: "application/octet-stream")
                exchange.sendResponseHeaders(200, document.content!!.size.toLong())
                exchange.responseBody.write(document.content)
            }
            else -> return false
        }
        return true
    }

    private fun find(senderId: String, id: String) = documents[id]?.takeIf { it.senderId == senderId }

    private fun details(it: Document) = mapOf(
        "id" to it.id, "senderId" to it.senderId, "name" to it.name, "title" to it.name, "mimeType" to it.mimeType,
        "folder" to it.folder, "size" to it.content?.size, "authorName" to authors[it.authorId],
    )

    private fun notFound(send: (Int, Any) -> Unit): Boolean = true.also { send(404, mapOf("message" to "Not found")) }

    companion object {
        /** The page whose file library is seeded. */
        const val SENDER = "page-company"
    }
}
