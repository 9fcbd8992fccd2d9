/*
 * Lists socket event types with their string values; the companion maps each value to its constant
 * and passes the map to EventTypeLookup.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import enums.EventTypeLookup

@Keep
enum class WebSocketEventType(val value: String) {
    CREATED("CREATED"),
    DELETED("DELETED"),
    UPDATED("UPDATED"),
    PROCESSING("PROCESSING"),
    FAILED("FAILED"),
    REPORTED("REPORTED"),
    NULL("NULL")

    ;

    companion object {
        private val lookupField = EventTypeLookup(values().associateBy(WebSocketEventType::value))
    }
}
