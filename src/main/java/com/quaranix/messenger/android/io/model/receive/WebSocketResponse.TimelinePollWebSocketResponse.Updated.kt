/*
 * Moshi-parsed poll event passing WebSocketEventType.NULL to its base and carrying a String-to-Int
 * map.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * An absent content key yields an empty map, and the non-null type means Kotlin readers never see
 * null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelinePollWebSocketResponse$Updated`(
    val content: Map<String, Int> = emptyMap()
) : WebSocketEvent(WebSocketEventType.NULL) {
    // Printed under the short class name only
    override fun toString(): String = "Updated(content=$content)"
}
