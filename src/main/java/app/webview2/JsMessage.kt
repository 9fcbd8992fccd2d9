package app.webview2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A message the web front end posts to the app's JavaScript bridge, told apart by its "method";
 * an unknown method reads as null.
 */
abstract class JsMessage

class FrontReadyMessage : JsMessage()

class HelloMessage : JsMessage()

class WaitMessage : JsMessage()

class EventMessage(val eventId: String?, val data: Map<String, Any?>?, val url: String?) : JsMessage()

fun jsMessageAdapter(): JsonAdapter<JsMessage> = Moshi.Builder()
    .add(
        PolymorphicJsonAdapterFactory.of(JsMessage::class.java, "method")
            .withSubtype(FrontReadyMessage::class.java, "frontReady")
            .withSubtype(HelloMessage::class.java, "engageHello")
            .withSubtype(WaitMessage::class.java, "wait")
            .withSubtype(EventMessage::class.java, "event")
            .withDefaultValue(null),
    )
    .add(KotlinJsonAdapterFactory())
    .build()
    .adapter(JsMessage::class.java)
