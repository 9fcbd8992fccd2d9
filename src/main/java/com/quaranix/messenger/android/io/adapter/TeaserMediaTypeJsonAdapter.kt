/*
 * Moshi adapter that writes a TeaserMediaType as its type string and reads it back by searching
 * all values for that string; unlike the socket adapters, an unknown string throws
 * JsonDataException and fails the parse.
 */
package com.quaranix.messenger.android.io.adapter

import com.quaranix.messenger.android.io.persistence.data.TeaserMedia.TeaserMediaType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class TeaserMediaTypeJsonAdapter {

    @ToJson
    fun toJson(teaserMediaType: TeaserMediaType): String = teaserMediaType.type

    @FromJson
    fun fromJson(type: String): TeaserMediaType =
        TeaserMediaType.values().firstOrNull { it.type == type }
            ?: throw JsonDataException("Unknown type: $type")
}
