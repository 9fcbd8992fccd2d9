/*
 * Ends the TLS of a tunnelled socket, reads the HTTP head, and answers a WebSocket upgrade on a
 * path ending in /websocket itself, after finding the user by bearer token or session cookie. Any
 * other request is written with its head to the HTTPS server on httpsPort, and the two streams are
 * piped both ways. bind must run before tunnel, as the TLS contexts are lateinit. Incoming
 * WebSocket frames are unmasked and joined until the final fragment, then passed to onStomp.
 * onStomp adds the connection to connections on CONNECT or STOMP and keeps its subscriptions.
 * publish writes MESSAGE frames to those connections and drops a connection whose write throws
 * IOException. Connection.send is synchronized, so frames sent from different threads do not
 * interleave.
 */
package standin

import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

/**
 * The stand-in server's WebSocket endpoint (part of the stand-in for the intranet server): STOMP 1.2
 * over a WebSocket on any path ending in /websocket, for a user signed in by session cookie or
 * bearer token. It takes CONNECT, SUBSCRIBE (with an optional selector
 * `headers.toSubscribe=='<id>'`), UNSUBSCRIBE and DISCONNECT, and publish() sends MESSAGE
 * frames to the matching subscriptions; destinations under /user/ reach only the named user.
 *
 * Every connection that the CONNECT proxy tunnels ends its TLS here: an upgrade to a WebSocket
 * stays here, anything else is passed on to the HTTPS server.
 */
class StompStandIn(private val server: StandInServer, private val toJson: (Any) -> String) {

    class Subscription(val id: String, val destination: String, val toSubscribe: String?)

    class Connection(val user: StandInServer.User, private val out: OutputStream) {
        val subscriptions = ConcurrentHashMap<String, Subscription>()

        @Synchronized
        fun send(text: String, opcode: Int = 1) {
            val bytes = text.toByteArray()
            out.write(0x80 or opcode)
            when {
                bytes.size < 126 -> out.write(bytes.size)
                bytes.size < 65536 -> out.write(byteArrayOf(126, (bytes.size shr 8).toByte(), bytes.size.toByte()))
                else -> {
                    out.write(127)
                    for (shift in 56 downTo 0 step 8) out.write((bytes.size.toLong() shr shift).toInt() and 0xff)
                }
            }
            out.write(bytes)
            out.flush()
        }
    }

    val connections = CopyOnWriteArrayList<Connection>()
    private val messageIds = AtomicLong()
    private lateinit var serverTls: SSLContext
    private lateinit var upstreamTls: SSLContext
    private var httpsPort = 0

    fun bind(serverTls: SSLContext, upstreamTls: SSLContext, httpsPort: Int) {
        this.serverTls = serverTls
        this.upstreamTls = upstreamTls
        this.httpsPort = httpsPort
    }

    fun isSubscribed(userId: String, destination: String) =
        connections.any { c -> c.user.id == userId && c.subscriptions.values.any { it.destination == destination } }

    /**
     * Sends body as JSON to every subscription of destination whose selector, if it has one, names
     * toSubscribe; a /user/ destination only to userId's connections.
     */
    fun publish(destination: String, body: Any, userId: String? = null, toSubscribe: String? = null) {
        val payload = toJson(body)
        for (connection in connections) {
            if (userId != null && connection.user.id != userId) continue
            for (subscription in connection.subscriptions.values) {
                if (subscription.destination != destination) continue
                if (subscription.toSubscribe != null && subscription.toSubscribe != toSubscribe) continue
                val headers = listOf("subscription" to subscription.id, "destination" to destination,
                    "message-id" to messageIds.incrementAndGet().toString(), "content-type" to "application/json") +
                    listOfNotNull(toSubscribe?.let { "toSubscribe" to it })
                try {
                    connection.send(frame("MESSAGE", headers, payload))
                } catch (e: java.io.IOException) {
                    connections.remove(connection)
                }
            }
        }
    }

    /** Ends the TLS of a tunnelled connection and serves it. */
    fun tunnel(client: Socket) {
        val tls = serverTls.socketFactory.createSocket(client, "localhost", client.port, true) as SSLSocket
        tls.useClientMode = false
        tls.use {
            val input = tls.inputStream
            val head = readHead(input) ?: return
            val headers = head.split("\r\n").drop(1).filter { ':' in it }
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val path = head.substringAfter(' ').substringBefore(' ').substringBefore('?')
            if (headers["upgrade"].equals("websocket", true) && path.endsWith("/websocket")) {
                serveWebSocket(headers, input, tls.outputStream)
            } else {
                upstreamTls.socketFactory.createSocket("localhost", httpsPort).use { upstream ->
                    upstream.getOutputStream().write(head.toByteArray(Charsets.ISO_8859_1))
                    val back = Thread { server.pipe(upstream.getInputStream(), tls.outputStream) }
                    back.isDaemon = true
                    back.start()
                    server.pipe(input, upstream.getOutputStream())
                    back.join()
                }
            }
        }
    }

    private fun serveWebSocket(headers: Map<String, String>, input: InputStream, out: OutputStream) {
        val user = userOf(headers)
        if (user == null) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        out.flush()
        val connection = Connection(user, out)
        try {
            val text = StringBuilder()
            while (true) {
                val b0 = input.read()
                if (b0 < 0) return
                val b1 = input.read()
                var length = (b1 and 0x7f).toLong()
                if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
                if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
                val mask = if (b1 and 0x80 != 0) input.readNBytes(4) else ByteArray(4)
                val payload = input.readNBytes(length.toInt())
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (b0 and 0x0f) {
                    0, 1 -> {
                        text.append(payload.decodeToString())
                        if (b0 and 0x80 != 0) {
                            if (!onStomp(connection, text.toString())) return
                            text.setLength(0)
                        }
                    }
                    8 -> {
                        connection.send("", 8)
                        return
                    }
                    9 -> connection.send(payload.decodeToString(), 10)
                }
            }
        } catch (e: java.io.IOException) {
            // the client went away
        } finally {
            connections.remove(connection)
        }
    }

    /** Takes one STOMP frame; false ends the connection. */
    private fun onStomp(connection: Connection, text: String): Boolean {
        val frame = text.trimStart('\n', '\r').substringBefore('\u0000')
        if (frame.isEmpty()) return true
        val lines = frame.substringBefore("\n\n").split('\n').map { it.trimEnd('\r') }
        val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
        when (lines.first()) {
            "CONNECT", "STOMP" -> {
                connection.send(frame("CONNECTED", listOf("version" to "1.2", "heart-beat" to "0,0"), null))
                connections.add(connection)
            }
            "SUBSCRIBE" -> {
                val id = headers["id"] ?: return true
                val selector = headers["selector"]?.let { Regex("toSubscribe\\s*==\\s*'([^']*)'").find(it)?.groupValues?.get(1) }
                connection.subscriptions[id] = Subscription(id, headers["destination"].orEmpty(), selector)
            }
            "UNSUBSCRIBE" -> headers["id"]?.let { connection.subscriptions.remove(it) }
            "DISCONNECT" -> return false
        }
        return true
    }

    private fun userOf(headers: Map<String, String>): StandInServer.User? {
        val userId = headers["authorization"]?.takeIf { it.startsWith("Bearer ") }?.let { bearer ->
            server.accessTokens[bearer.substring(7)]?.takeIf { it.expiresAt >= System.currentTimeMillis() }?.userId
        } ?: headers["cookie"].orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("COYOSESSION=") }
            ?.let { server.sessions[it.substringAfter('=')]?.userId }
        return server.users.values.firstOrNull { it.id == userId }
    }

    private fun frame(command: String, headers: List<Pair<String, String>>, body: String?) = buildString {
        append(command).append('\n')
        headers.forEach { (key, value) -> append(key).append(':').append(value).append('\n') }
        append('\n')
        body?.let { append(it) }
        append('\u0000')
    }

    private fun readHead(input: InputStream): String? {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) return null
            head.append(b.toChar())
        }
        return head.toString()
    }
}
