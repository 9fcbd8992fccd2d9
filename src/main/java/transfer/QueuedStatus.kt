package transfer

import app.messaging.FileTransferStatus

/** The transfer waits: QUEUED in the queue, NONE not yet asked for. */
class QueuedStatus private constructor() : FileTransferStatus() {
    companion object {
        @JvmField val QUEUED = QueuedStatus()
        @JvmField val NONE = QueuedStatus()
    }
}
