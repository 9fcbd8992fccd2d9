/*
 * AttachmentCell shows attachment messages in the channel list and keeps exactly one subscription
 * to the bound attachment's transfer status. Each bind fills the message view and then moves the
 * shared observer from the previous LiveData to the new one. Because the subscription is tied to
 * lifecycleOwner, it also ends when that owner is destroyed.
 */
package app.channel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData as t0_2
import app.image.ImageLoader
import app.wiki.ui.CellViewFactory
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import observer.AttachmentObserver
import app.list.RecyclerItem
import app.time.TimeRenderer
import app.storage.ChannelMessage
import app.messaging.AttachmentFileManager
import app.messaging.FileTransferStatus
import app.chat.AttachmentView

class AttachmentCell(
    context: Context,
    onAvatarClicked: OnClickTimelineItem,
    imageLoader: ImageLoader,
    val lifecycleOwner: LifecycleOwner,
    val fileTransferManager: AttachmentFileManager,
    timeRenderer: TimeRenderer,
    channelType: ChannelType
) : MessageHolder(
    context,
    CellViewFactory(1, onAvatarClicked, context, imageLoader),
    timeRenderer,
    channelType
) {
    var attachmentLiveData: t0_2<FileTransferStatus>? = null
    /**
     * A single observer instance is reused across binds so that it can be removed from the
     * previous LiveData.
     */
    val attachmentObserver = AttachmentObserver(this, 2)

    override fun bind(recyclerItem: RecyclerItem?) {
        // The recycled item must be a ChannelMessage.
        super.bindMessage(recyclerItem as ChannelMessage)
        item?.run {
            val attachment = attachment
            (messageView as AttachmentView).setAttachment(attachment)
            // Without this removal, a recycled cell would go on receiving status updates for an
            // attachment it no longer shows.
            attachmentLiveData?.removeObserver(attachmentObserver)
            val liveData = fileTransferManager.observeUploadState(attachment) as t0_2<FileTransferStatus>
            liveData.observe(lifecycleOwner, attachmentObserver)
            attachmentLiveData = liveData
        }
    }

    companion object {
        /**
         * View type used for this cell.
         */
        const val VIEW_TYPE = 0
    }
}
