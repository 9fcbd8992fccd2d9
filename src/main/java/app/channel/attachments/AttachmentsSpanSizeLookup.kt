package app.channel.attachments

import androidx.recyclerview.widget.GridLayoutManager
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

/** An image takes one of the gallery's three columns, a file row all three. */
class AttachmentsSpanSizeLookup(private val activity: ChannelAttachmentsActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (activity.adapter.getItemViewType(position) == 1) 1 else 3
}
