package callbacks

import app.messaging.FileTransferStatus
import com.quaranix.messenger.android.views.AttachmentDocs

/**
 * Takes a transfer status for a view; kind picks the view.
 */
class StatusCallback(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The document view republishes the attachment's status to its own observers.
            16 -> (target as AttachmentDocs).fileStatusLiveData.value = value as FileTransferStatus
            else -> throw IllegalArgumentException("Unknown status callback kind $kind")
        }
        return Unit
    }
}
