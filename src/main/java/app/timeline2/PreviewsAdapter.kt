package app.timeline2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.persistence.data.Attachment
import listitems.LinkPreview
import listitems.VideoPreview
import web.LinkClickHandler

/**
 * The link previews, video previews and files of a post, one row each; a tap opens the address.
 */
class PreviewsAdapter(private val linkHandler: LinkClickHandler) : RecyclerView.Adapter<PreviewsAdapter.Row>() {

    class Row(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(TextView(parent.context).apply { setPadding(0, 8, 0, 8) })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val (label, url) = when (val item = items[position]) {
            is LinkPreview -> (item.title ?: item.url) to item.url
            is VideoPreview -> (item.title ?: item.url) to item.url
            is Attachment -> (item.name ?: item.title) to (item.remoteUrl ?: item.link)
            else -> item.toString() to null
        }
        holder.textView.text = label
        holder.textView.setOnClickListener { if (url != null) linkHandler.openUrl(url) }
    }

    override fun getItemCount(): Int = items.size
}

/** An attachment the image grid can show. */
internal fun Attachment.isPreviewable(): Boolean = hasPreview()

/** The address the image grid loads. */
internal fun Attachment.toImageItem(): String = toImage()
