/*
 * Moshi adapter for SocketItemType: Regular is written as story-post, and a string read back
 * becomes null when SocketItemType.fromValue throws IllegalArgumentException.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import uf.SocketItemType

@Keep
class SocketItemTypeAdapter {

    @ToJson
    fun toJson(itemType: SocketItemType?): String? {
        return when (itemType) {
            null -> {
                null
            }

            // The when has no else, so Regular is the only value it must cover.
            SocketItemType.Regular -> {
                "story-post"
            }
        }
    }

    @FromJson
    fun fromJson(json: String): SocketItemType? {
        return try {
            SocketItemType.fromValue(json)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }
}
