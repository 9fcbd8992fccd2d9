/*
 * Maps WebSocketChannelLeaveResponse to and from a JSON object whose single required field,
 * content, is a string. fromJson skips other names and fails when content is missing or null;
 * toJson writes content alone.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketChannelLeaveResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketChannelLeaveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): WebSocketChannelLeaveResponse {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    // An explicit null is rejected as soon as it is read, and the error carries
                    // the reader's current path.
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
        // Runs only after the whole object is read, so this missing-property error fires only when
        // content never appeared, as with {}.
        return WebSocketChannelLeaveResponse(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketChannelLeaveResponse?) {
        // Null values must go through nullSafe() rather than this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelLeaveResponse)"
}
