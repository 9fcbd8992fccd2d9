/*
 * Maps a file transfer status to one of the injected actions. The checks run in a fixed order and
 * the first match wins, so moving a branch changes which action a status gets.
 */
package app.channel

import androidx.lifecycle.s1_2
import app.common.ConstantAction
import app.messaging.CancelledStatus
import app.messaging.DownloadedStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import app.messaging.LoadingStatus
import app.storage.ChannelMessage
import com.quaranix.messenger.android.io.model.AttachmentType

class AttachmentStatusResolver(private val errorAction: () -> Unit,
                               private val defaultAction: () -> Unit,
                               private val item: ChannelMessage,
                               private val imageAction: () -> Unit,
                               private val downloadedAction: () -> Unit,
                               private val otherAction: () -> Unit) : (Any?) -> () -> Unit {

    override operator fun invoke(input: Any?): () -> Unit {
        // The input must be a FileTransferStatus, or this cast throws ClassCastException.
        val fileTransferStatus = input as FileTransferStatus
        return if (fileTransferStatus is LoadingStatus || fileTransferStatus is CancelledStatus) {
            errorAction
        } else if (s1_2.n(fileTransferStatus)) {
            defaultAction
        } else if (item.attachment.type === AttachmentType.IMAGE && item.attachment.isLocal) {
            imageAction
        } else if (s1_2.m(fileTransferStatus, item.attachment)) {
            downloadedAction
        } else if (fileTransferStatus is LoadingStatus
                || fileTransferStatus is IdleStatus
                || fileTransferStatus is CancelledStatus
                || fileTransferStatus is DownloadedStatus) {
            ConstantAction(17)
        } else otherAction
    }
}
