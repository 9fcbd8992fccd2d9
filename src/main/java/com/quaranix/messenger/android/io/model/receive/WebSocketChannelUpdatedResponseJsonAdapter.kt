/*
 * Maps WebSocketChannelUpdatedResponse to and from a JSON object with one required field, content,
 * whose value is read and written by the NestedContent adapter. fromJson walks the object once,
 * skipping unknown names, and builds the response only after endObject. Missing or null content
 * raises a Moshi data error.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketChannelUpdatedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketChannelUpdatedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    /**
     * Used in both directions, so the NestedContent adapter alone defines the shape of content.
     */
    private val nestedContentAdapter =
        moshi.adapter<WebSocketChannelUpdatedResponse.NestedContent>(
            WebSocketChannelUpdatedResponse.NestedContent::class.java,
            emptySet(),
            "content",
        )

    override fun fromJson(reader: JsonReader): WebSocketChannelUpdatedResponse {
        var content: WebSocketChannelUpdatedResponse.NestedContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nestedContentAdapter.fromJson(reader)
                    // Rejecting null here gives an error that points at the content path before
                    // the loop moves on.
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return WebSocketChannelUpdatedResponse(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketChannelUpdatedResponse?) {
        // Null responses are refused; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nestedContentAdapter.toJson(writer, value_.content)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelUpdatedResponse)"
}
