/*
 * Moshi-parsed timeline event tagged REPORTED whose string content defaults to null when absent.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * Equality and hashing cover content only, since the event type is held by the base.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemReportedResponse`(
    val content: String? = null
) : WebSocketEvent(WebSocketEventType.REPORTED) {
    // Printed under the short class name only
    override fun toString(): String = "ItemReportedResponse(content=$content)"
}
