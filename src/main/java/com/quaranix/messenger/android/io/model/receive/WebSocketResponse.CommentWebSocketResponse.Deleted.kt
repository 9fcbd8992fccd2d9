/*
 * Moshi-parsed WebSocket event tagged DELETED whose content is a plain string, null when the key
 * is absent.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * Data class equality covers only content, since the event type is held by the base.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Deleted`(val content: String? = null) :
    WebSocketEvent(WebSocketEventType.DELETED) {
    // Printed under the short class name only
    override fun toString(): String = "Deleted(content=$content)"
}
