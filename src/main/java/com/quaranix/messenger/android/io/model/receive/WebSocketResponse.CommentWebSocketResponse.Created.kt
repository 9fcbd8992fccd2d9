/*
 * Moshi-parsed WebSocket event wrapping an optional CommentResponse, tagged CREATED in its
 * WebSocketEvent base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Created`(val content: CommentResponse? = null) :
    WebSocketEvent(WebSocketEventType.CREATED) {
    // Printed under the short class name only
    override fun toString(): String = "Created(content=$content)"
}
