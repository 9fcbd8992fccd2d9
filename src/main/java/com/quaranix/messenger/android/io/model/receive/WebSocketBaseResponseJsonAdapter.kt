/*
 * Reads and writes WebSocketBaseResponse JSON while keeping the class's constructor defaults for
 * any property the payload leaves out. fromJson records in a bit mask which of uid, route and
 * event it saw. If all three appeared, it calls the constructor directly. Otherwise it calls the
 * defaults constructor through reflection, which fills in the missing ones. That constructor is
 * looked up once and kept in a volatile field for later calls.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import uf.SocketEvent
import uf.SocketRoute

class WebSocketBaseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketBaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "route", "event")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uid")
    private val nullableSocketRouteAdapter =
        moshi.adapter<SocketRoute?>(SocketRoute::class.java, emptySet(), "route")
    private val nullableSocketEventAdapter =
        moshi.adapter<SocketEvent?>(SocketEvent::class.java, emptySet(), "event")

    /**
     * Volatile, so a constructor found on one thread is visible to others; two racing threads may
     * both look it up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<WebSocketBaseResponse>? = null

    override fun fromJson(reader: JsonReader): WebSocketBaseResponse {
        var uid: String? = null
        var route: SocketRoute? = null
        var event: SocketEvent? = null
        // Starts as all ones. Clearing bit 0, 1 or 2 marks uid, route or event as present, and
        // each bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    // uid is non-null in the model, so an explicit JSON null is an error, while a
                    // missing uid falls back to its default.
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uid", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    route = nullableSocketRouteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    event = nullableSocketEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // This is -1 with the low three bits cleared, so it matches only when all three fields
        // arrived; with only uid present, mask0 is 0xfffffffe and route and event get their
        // defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            WebSocketBaseResponse(
                uid = uid as String,
                route = route,
                event = event,
            )
        } else {
            val localConstructor: Constructor<WebSocketBaseResponse> =
                this.constructorRef ?: WebSocketBaseResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    SocketRoute::class.java,
                    SocketEvent::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                uid,
                route,
                event,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketBaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)

        writer.name("route")
        nullableSocketRouteAdapter.toJson(writer, value_.route)

        writer.name("event")
        nullableSocketEventAdapter.toJson(writer, value_.event)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketBaseResponse)"
}
