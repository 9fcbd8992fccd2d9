/*
 * Moshi-parsed timeline event passing WebSocketEventType.NULL to its base, with nullable string
 * content.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * A missing content key leaves content at its null default.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemShared`(
    val content: String? = null
) : WebSocketEvent(WebSocketEventType.NULL) {
    // Printed under the short class name only
    override fun toString(): String = "ItemShared(content=$content)"
}
