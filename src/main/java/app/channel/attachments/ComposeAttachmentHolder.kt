/*
 * Holds an image attachment row's binding, plus the adapter and image loader its Compose preview
 * reads.
 */
package app.channel.attachments

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAttachmentImageBinding
import image.CoilImageLoader as i_2

class ComposeAttachmentHolder(
    @JvmField val adapter: AttachmentsAdapter,
    @JvmField val binding: ItemAttachmentImageBinding,
    @JvmField val imageLoader: i_2,
) : RecyclerView.ViewHolder(binding.root)
