/*
 * Moshi-parsed timeline event tagged UPDATED wrapping an optional
 * WebSocketTimelineItemUpdatedResponse.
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
data class `WebSocketResponse$TimelineLikeWebSocketResponse$UpdatedResponse`(
    val content: WebSocketTimelineItemUpdatedResponse?
) : WebSocketEvent(WebSocketEventType.UPDATED) {
    // Printed under the short class name only
    override fun toString(): String = "UpdatedResponse(content=$content)"
}
