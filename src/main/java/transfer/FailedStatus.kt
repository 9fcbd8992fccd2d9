package transfer

import app.messaging.FileTransferStatus

/**
 * The last transfer failed; retryable tells whether trying again can help.
 */
class FailedStatus private constructor(val retryable: Boolean) : FileTransferStatus() {
    companion object {
        @JvmField val RETRYABLE = FailedStatus(true)
        @JvmField val FATAL = FailedStatus(false)
    }
}
