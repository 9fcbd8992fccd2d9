/*
 * Moshi adapter between SocketEvent and its string value; when SocketEvent.fromValue throws
 * IllegalArgumentException the event becomes null instead of failing the whole document.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import uf.SocketEvent

@Keep
class SocketEventAdapter {

    @ToJson
    fun toJson(event: SocketEvent?): String? {
        return event?.value
    }

    @FromJson
    fun fromJson(json: String): SocketEvent? {
        return try {
            SocketEvent.fromValue(json)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }
}
