package app.messaging

import kotlinx.coroutines.channels.SendChannel

class SaveResponseLoop(private val repository: ResponseSaver, private val saveResponseActor: SendChannel<Any?>) {

    /**
     * Does nothing unless needsSave() is true at the moment run is called.
     */
    suspend fun run() {
        if (repository.needsSave()) {
            repository.awaitWithChannel(
                { repository.requestResponse().await() },
                saveResponseActor
            )
        }
    }
}
