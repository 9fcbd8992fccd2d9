package app.channel.attachments

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAttachmentFileBinding

/** A file row of the channel's media; its view opens the file when tapped. */
class ClickHandler(@JvmField val binding: ItemAttachmentFileBinding) : RecyclerView.ViewHolder(binding.root)
