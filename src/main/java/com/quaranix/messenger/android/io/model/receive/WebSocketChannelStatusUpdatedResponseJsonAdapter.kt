/*
 * Maps WebSocketChannelStatusUpdatedResponse to and from JSON whose one required field, content,
 * is itself an object. Parsing of that nested object is handed to the Moshi adapter for
 * WebSocketChannelStatusUpdatedContentResponse, which is obtained once when this adapter is built.
 * This adapter only makes sure content is present and non-null, and it ignores any other names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketChannelStatusUpdatedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketChannelStatusUpdatedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    /**
     * Looked up once in the constructor and reused for every read and write of content.
     */
    private val webSocketChannelStatusUpdatedContentResponseAdapter =
        moshi.adapter<WebSocketChannelStatusUpdatedContentResponse>(
            WebSocketChannelStatusUpdatedContentResponse::class.java,
            emptySet(),
            "content",
        )

    override fun fromJson(reader: JsonReader): WebSocketChannelStatusUpdatedResponse {
        var content: WebSocketChannelStatusUpdatedContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = webSocketChannelStatusUpdatedContentResponseAdapter.fromJson(reader)
                    // A null from the nested adapter, as for a JSON null, is an error because
                    // content is non-null in the model.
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
        // A content key that never appeared ends here with a missing-property error, for example
        // for {}.
        return WebSocketChannelStatusUpdatedResponse(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketChannelStatusUpdatedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        webSocketChannelStatusUpdatedContentResponseAdapter.toJson(writer, value_.content)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelStatusUpdatedResponse)"
}
