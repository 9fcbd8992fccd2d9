/*
 * Stand-in for the STOMP client library ua.naiksoftware:StompProtocolAndroid: one STOMP frame.
 * parse reads a frame as the server sends it: command line, header lines, blank line, body, NUL.
 */
package ua.naiksoftware.stomp.dto

class StompMessage(val stompCommand: String, val stompHeaders: List<StompHeader>, val payload: String?) {

    fun findHeader(key: String): String? = stompHeaders.firstOrNull { it.key == key }?.value

    fun compile(): String = buildString {
        append(stompCommand).append('\n')
        stompHeaders.forEach { append(it.key).append(':').append(it.value).append('\n') }
        append('\n')
        payload?.let { append(it) }
        append('\u0000')
    }

    companion object {
        fun parse(frame: String): StompMessage? {
            val text = frame.trimStart('\n', '\r').substringBefore('\u0000')
            if (text.isEmpty()) return null
            val head = text.substringBefore("\n\n")
            val body = text.substringAfter("\n\n", "")
            val lines = head.split('\n').map { it.trimEnd('\r') }
            val headers = lines.drop(1).filter { ':' in it }
                .map { StompHeader(it.substringBefore(':'), it.substringAfter(':')) }
            return StompMessage(lines.first(), headers, body.ifEmpty { null })
        }
    }
}
