/*
 * Moshi-parsed timeline event wrapping an optional TimelineLikeResponse, passing
 * WebSocketEventType.NULL to its base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * Same shape as the comment and file like events, but a distinct type for dispatch.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$LikeResponse`(val content: TimelineLikeResponse? = null) :
    WebSocketEvent(WebSocketEventType.NULL) {
    // Printed under the short class name only
    override fun toString(): String = "LikeResponse(content=$content)"
}
