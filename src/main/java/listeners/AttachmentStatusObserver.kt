package listeners

import androidx.lifecycle.Observer
import app.messaging.DownloadedStatus
import app.messaging.FileTransferStatus
import app.messaging.LoadingStatus
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.views.AttachmentDocs
import transfer.FailedStatus

/**
 * Shows an attachment's transfer status on its view; kind picks the view.
 */
class AttachmentStatusObserver(private val target: Any, private val kind: Int) : Observer<FileTransferStatus> {
    override fun onChanged(value: FileTransferStatus) {
        when (kind) {
            23 -> {
                val actionView = (target as AttachmentDocs).binding.actionView
                // The action matches what a click does: cancel a running or failed transfer,
                // nothing more for a stored file, download otherwise.
                when (value) {
                    is LoadingStatus, is FailedStatus -> actionView.setImageResource(R.drawable.ic_cancel)
                    DownloadedStatus -> actionView.setImageDrawable(null)
                    else -> actionView.setImageResource(R.drawable.ic_download)
                }
            }
            else -> throw IllegalArgumentException("Unknown status observer kind $kind")
        }
    }
}
