package com.quaranix.messenger.android.feature.home.timeline.details

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.persistence.data.Attachment
import listitems.LinkPreview

/**
 * The link previews, file previews and attachments of a timeline item, one line each; a tap goes to onClick.
 */
class TimelineDetailsLinkAndAttachmentPreviewAdapter : RecyclerView.Adapter<TimelineDetailsLinkAndAttachmentPreviewAdapter.Holder>() {

    var items: List<Any> = emptyList()

    /** Takes a tap on a row's item: a link preview opens, a file downloads. */
    var onClick: (Any) -> Unit = {}

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) })

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = when (val item = items[position]) {
            is LinkPreview -> item.title ?: item.url
            is Attachment -> item.title ?: item.name
            else -> item.toString()
        }
        holder.text.setOnClickListener { onClick(items[position]) }
    }
}
