package app.messaging

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.SendChannel

/** A store that saves a server answer once it is requested and awaited. */
interface ResponseSaver {
    fun needsSave(): Boolean

    fun requestResponse(): Deferred<Any?>

    suspend fun awaitWithChannel(request: suspend () -> Any?, channel: SendChannel<Any?>)
}
