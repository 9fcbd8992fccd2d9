/*
 * Stand-in for the STOMP client library ua.naiksoftware:StompProtocolAndroid (not served by Maven
 * Central): STOMP 1.2 over an OkHttp WebSocket. connect opens the socket and queues CONNECT; topic
 * sends SUBSCRIBE on subscription and UNSUBSCRIBE on cancel, and emits the MESSAGE frames of that
 * subscription; an ERROR frame or a failed socket ends every topic with an error.
 */
package ua.naiksoftware.stomp

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class StompClient(private val okHttpClient: OkHttpClient, private val url: String) {

    private val frames = PublishProcessor.create<StompMessage>().toSerialized()
    private val ids = AtomicInteger()

    @Volatile
    private var socket: WebSocket? = null

    val isConnected: Boolean
        get() = socket != null

    @Synchronized
    fun connect(headers: List<StompHeader> = emptyList()) {
        if (socket != null) return
        val host = Request.Builder().url(url).build().url.host
        socket = okHttpClient.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = StompMessage.parse(text) ?: return
                if (frame.stompCommand == "ERROR") {
                    frames.onError(IOException(frame.findHeader("message") ?: frame.payload ?: "STOMP error"))
                } else {
                    frames.onNext(frame)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                socket = null
                frames.onError(t)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                socket = null
            }
        })
        // Queued before any SUBSCRIBE; the socket sends it once open.
        send(StompMessage("CONNECT", listOf(StompHeader("accept-version", "1.2"), StompHeader("host", host)) + headers, null))
    }

    @Synchronized
    fun disconnect() {
        socket?.send(StompMessage("DISCONNECT", emptyList(), null).compile())
        socket?.close(1000, null)
        socket = null
    }

    fun topic(destination: String, headers: List<StompHeader>): Flowable<StompMessage> = Flowable.defer {
        val id = ids.incrementAndGet().toString()
        send(StompMessage("SUBSCRIBE", listOf(StompHeader("id", id), StompHeader("destination", destination)) + headers, null))
        frames.filter { it.stompCommand == "MESSAGE" && it.findHeader("subscription") == id }
            .doOnCancel { send(StompMessage("UNSUBSCRIBE", listOf(StompHeader("id", id)), null)) }
    }

    private fun send(frame: StompMessage) {
        socket?.send(frame.compile()) ?: throw IllegalStateException("STOMP client is not connected")
    }
}
