/*
 * Moshi-parsed timeline event wrapping an optional WebSocketTimelineItemCreatedResponse, passing
 * WebSocketEventType.NULL to its base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import websocket.WebSocketEvent

/**
 * content has no Kotlin default, so direct construction must pass it explicitly, even as null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemCreated`(
    val content: WebSocketTimelineItemCreatedResponse?
) : WebSocketEvent(WebSocketEventType.NULL) {
    // Printed under the short class name only
    override fun toString(): String = "ItemCreated(content=$content)"
}
