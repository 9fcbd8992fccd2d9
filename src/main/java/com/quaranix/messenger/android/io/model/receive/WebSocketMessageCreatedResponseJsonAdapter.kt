/*
 * Maps WebSocketMessageCreatedResponse to and from JSON with one optional content field, which is
 * parsed by the MessageResponse adapter. fromJson uses a one-bit mask to track whether content
 * appeared. If it did, even as null, the constructor is called directly. If not, the reflective
 * defaults constructor applies content's declared default; that constructor is cached in a
 * volatile field after the first lookup. toJson always writes content, even when it is null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketMessageCreatedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketMessageCreatedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val nullableMessageResponseAdapter = moshi.adapter<MessageResponse?>(MessageResponse::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<WebSocketMessageCreatedResponse>? = null

    override fun fromJson(reader: JsonReader): WebSocketMessageCreatedResponse {
        var content: MessageResponse? = null
        // Bit 0 still set means content was absent and its default should be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableMessageResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"content": null} clears bit 0, giving 0xfffffffe and a direct call with null;
        // {} leaves mask0 at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            WebSocketMessageCreatedResponse(
                content = content,
            )
        } else {
            // The parameter types must match the defaults constructor: the property type, an int
            // mask and the marker type; the trailing null below fills the marker slot.
            val localConstructor: Constructor<WebSocketMessageCreatedResponse> =
                this.constructorRef ?: WebSocketMessageCreatedResponse::class.java.getDeclaredConstructor(MessageResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                content,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketMessageCreatedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableMessageResponseAdapter.toJson(writer, value_.content)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketMessageCreatedResponse)"
}
