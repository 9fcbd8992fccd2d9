package observer

import androidx.lifecycle.Observer
import app.channel.AttachmentCell
import app.chat.AttachmentView
import app.messaging.FileTransferStatus

/** Shows a file message's transfer status in its bubble (kind 2). */
class AttachmentObserver(private val cell: AttachmentCell, private val kind: Int) : Observer<FileTransferStatus> {
    override fun onChanged(value: FileTransferStatus) {
        (cell.messageView as AttachmentView).fileTransferStatus = value
    }
}
