/*
 * Backs a RecyclerView of channel attachments with two row kinds: image attachments become Compose
 * preview rows, and every other attachment becomes a file row. getItemViewType decides the kind
 * for each position, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills
 * it from the item at that position.
 */
package app.channel.attachments

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.wiki.ui.ItemDiffCallback
import databinding.ItemAttachmentFileBinding
import databinding.ItemAttachmentImageBinding
import composables.ComposableContent as c_2
import photo.detail.OnClickPhotoGallery as PhotoGalleryClickListener
import androidx.media3.common.MimeTypes
import image.CoilImageLoader as i_2
import app.ui.actions.RecyclerListAdapter as w_2
import app.analytics.ImageUrlFormatter

/**
 * The image loader and URL formatter are stored here, so the Compose preview can reach them
 * through the holder and the adapter.
 */
class AttachmentsAdapter(
    @JvmField val imageLoader: i_2,
    @JvmField val imageUrlFormatter: ImageUrlFormatter,
    onClickPhotoGallery: ChannelAttachmentsActivity,
) : w_2<Attachment, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The activity passed in is assigned directly to this PhotoGalleryClickListener property, so
     * it must implement that type.
     */
    @JvmField
    val onClickPhotoGallery: PhotoGalleryClickListener = onClickPhotoGallery

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ClickHandler -> {
                val attachment = getItem(position)

                // A null item skips binding, so the row keeps whatever it showed from its last
                // bind.
                if (attachment != null) {
                    holder.binding.attachmentView.bindAttachment(attachment)
                }
            }
            is ComposeAttachmentHolder -> {
                val attachment = getItem(position)

                if (attachment != null) {
                    val imageSource = attachment.toImageSource()
                    // The single-image preview. setContent replaces any composition left from an
                    // earlier bind.
                    holder.binding.composeView.setContent(
                        c_2(true, 1562772547, AttachmentImageContent(imageSource, holder, holder.adapter))
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 gets the file layout.
        return if (viewType == 1) { // Image
            val binding = ItemAttachmentImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ComposeAttachmentHolder(
                adapter = this,
                binding = binding,
                imageLoader = imageLoader,
            )
        } else {
            val binding = ItemAttachmentFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ClickHandler(
                binding = binding,
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val attachment = getItem(position)

        // Image MIME types give 1, and anything else gives 2, matching the two branches of
        // onCreateViewHolder.
        return if (MimeTypes.isImage(attachment?.mimeType)) 1 else 2
    }
}
