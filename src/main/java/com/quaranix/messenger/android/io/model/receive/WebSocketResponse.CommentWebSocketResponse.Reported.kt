/*
 * Moshi-parsed WebSocket event tagged REPORTED carrying content as a nullable string that defaults
 * to null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * Two instances with the same content compare equal, because equals covers only content.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Reported`(val content: String? = null) :
    WebSocketEvent(WebSocketEventType.REPORTED) {
    // Printed under the short class name only
    override fun toString(): String = "Reported(content=$content)"
}
