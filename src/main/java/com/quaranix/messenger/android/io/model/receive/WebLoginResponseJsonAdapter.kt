/*
 * Converts a WebLoginResponse to and from a JSON object with Moshi, using the optional string
 * fields email and slug. fromJson walks the object once, matching each name against a prebuilt
 * options table and passing the value to one shared nullable String adapter. toJson writes both
 * names back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebLoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebLoginResponse>() {
    /**
     * selectName returns 0 for email and 1 for slug, and the when branches in fromJson depend on
     * that order, so adding a name means adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "slug")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): WebLoginResponse {
        var email: String? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absent or null fields simply stay null, so {} yields a response with both fields null.
        return WebLoginResponse(
            email = email,
            slug = slug,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebLoginResponse?) {
        // A null response is refused instead of being written as JSON null; nullSafe() is the way
        // to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebLoginResponse)"
}
