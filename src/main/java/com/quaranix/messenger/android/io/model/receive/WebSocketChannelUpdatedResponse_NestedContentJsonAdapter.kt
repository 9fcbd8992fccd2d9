/*
 * Maps WebSocketChannelUpdatedResponse.NestedContent, the object found under content, to and from
 * JSON with one required messageChannel field. The channel object itself is parsed and written by
 * the ChannelResponse adapter taken from Moshi. This adapter makes sure messageChannel is present
 * and not null, and it discards other names.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketChannelUpdatedResponse_NestedContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketChannelUpdatedResponse.NestedContent>() {
    /**
     * The only known name has index 0; any other name yields -1 and is skipped along with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageChannel")
    private val channelResponseAdapter = moshi.adapter<ChannelResponse>(ChannelResponse::class.java, emptySet(), "messageChannel")

    override fun fromJson(reader: JsonReader): WebSocketChannelUpdatedResponse.NestedContent {
        var messageChannel: ChannelResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageChannel = channelResponseAdapter.fromJson(reader)
                    // An explicit null fails here, while a missing key is caught only after the
                    // loop.
                    if (messageChannel == null) {
                        throw Util.unexpectedNull("messageChannel", "messageChannel", reader)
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
        // Example: {"messageChannel": null} fails at the null check above, while {} fails here
        // with a missing-property error.
        return WebSocketChannelUpdatedResponse.NestedContent(
            messageChannel = messageChannel ?: throw Util.missingProperty("messageChannel", "messageChannel", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketChannelUpdatedResponse.NestedContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageChannel")
        channelResponseAdapter.toJson(writer, value_.messageChannel)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelUpdatedResponse.NestedContent)"
}
