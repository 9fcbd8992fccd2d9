/*
 * Moshi-parsed WebSocket event tagged UPDATED wrapping an optional CommentResponse for the changed
 * comment.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Updated`(val content: CommentResponse? = null) :
    WebSocketEvent(WebSocketEventType.UPDATED) {
    // Printed under the short class name only
    override fun toString(): String = "Updated(content=$content)"
}
