package app.messaging

class FlushLoop(private val owner: AttachmentKind) {

    /**
     * Flushes once per call, with no check for pending data first.
     */
    suspend fun run() {
        owner.flusher.flush()
    }
}
