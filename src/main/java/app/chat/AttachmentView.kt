/*
 * Shows one file attachment inside a chat message. setAttachment picks the file icon from the
 * attachment's name and passes the attachment to the status child view, while the
 * fileTransferStatus setter forwards status changes to that same child.
 */
package app.chat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewAttachmentBinding
import app.render.FeedRenderer
import app.image.ImageLoader
import app.attachments.AttachmentTypeResolver
import app.messaging.FileTransferStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment

class AttachmentView(context: Context, attr: AttributeSet?,
                     p2K: (Any?) -> Any?, p3K: (Any?) -> Any?,
                     imageLoader: ImageLoader)
    : AttachmentMessageView(context, attr, p2K, p3K, imageLoader)
{
    /**
     * Must be assigned before setAttachment or fileTransferStatus is used, because both read it
     * and an unset lateinit throws.
     */
    lateinit var binding: ViewAttachmentBinding

    // Never assigned here; setAttachment only updates the views.
    val attachment: Attachment? = null

    var fileTransferStatus: FileTransferStatus? = null
        set(status)
        {
            // A null status is stored but not forwarded, so the child keeps showing its last
            // status.
            status?.let { binding.fileStatus.fileTransferStatus = it }
            field = status
        }

    fun setAttachment(attachment: Attachment)
    {
        val icon: AppCompatImageView = binding.fileIcon
        icon.setImageResource(FeedRenderer.iconFor(AttachmentTypeResolver.resolve(attachment.name),
                false))
        binding.fileStatus.attachment = attachment
    }
}
