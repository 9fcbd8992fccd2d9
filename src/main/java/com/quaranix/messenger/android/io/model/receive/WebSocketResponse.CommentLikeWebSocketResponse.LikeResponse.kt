/*
 * Moshi-parsed WebSocket event wrapping an optional TimelineLikeResponse, passing
 * WebSocketEventType.NULL to its WebSocketEvent base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * A missing content key in the JSON leaves content at its null default.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentLikeWebSocketResponse$LikeResponse`(val content: TimelineLikeResponse? = null) :
    WebSocketEvent(WebSocketEventType.NULL) {
    // Printed under the short class name only
    override fun toString(): String = "LikeResponse(content=$content)"
}
