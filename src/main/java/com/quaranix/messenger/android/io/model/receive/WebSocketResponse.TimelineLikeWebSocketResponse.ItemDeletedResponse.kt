/*
 * Moshi-parsed timeline event tagged DELETED carrying content as a nullable string.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * No default here, unlike the reported event, so callers building it directly must supply content,
 * even as null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemDeletedResponse`(
    val content: String?
) : WebSocketEvent(WebSocketEventType.DELETED) {
    // Printed under the short class name only
    override fun toString(): String = "ItemDeletedResponse(content=$content)"
}
