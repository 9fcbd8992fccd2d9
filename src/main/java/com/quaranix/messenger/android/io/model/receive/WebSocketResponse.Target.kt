package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Not an event. Moshi throws if id or typeName is missing or null, since neither has a default.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$Target`(
    val id: String,
    val typeName: String
) {
    // Printed under the short class name only
    override fun toString(): String = "Target(id=$id, typeName=$typeName)"
}
