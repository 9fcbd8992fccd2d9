/*
 * Shows widget app documents as attachment rows in a RecyclerView, reading each row by position
 * from items, which is filled from outside. Binding copies the item's id, sender id, name and
 * title into an empty file template and turns it into an attachment; when the title is null the
 * name is shown instead. Tapping a row asks the navigator to download the document, using a URL
 * built from the storage domain, the sender id and the document id, and saving it under the item's
 * name.
 */
package attachments

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import androidx.recyclerview.widget.RecyclerView.Adapter
import databinding.AttachmentItemBinding
import app.feed.ActivityNavigator

class WidgetAppsAdapter(private val navigator: ActivityNavigator) : Adapter<AttachmentViewHolder>() {

    /**
     * Editing this list does not refresh the rows by itself, so callers must notify the adapter
     * after changing it.
     */
    internal val items = mutableListOf<WidgetAppResponse>()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stable ids are the hash of each item's id, so two items whose ids hash alike get the same
     * id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val widgetAttachment = items[position]
        with (holder.binding.attachmentDocs) {
            bindAttachment(
                FileDetails.EMPTY.copy(
                    widgetAttachment.id,
                    widgetAttachment.senderId,
                    widgetAttachment.name,
                    widgetAttachment.title ?: widgetAttachment.name).toAttachment(),
            )
        }
        holder.itemView.setOnClickListener {
            navigator.downloadFile("https://${navigator.storage.domain}/api/senders/${widgetAttachment.senderId}/documents/${widgetAttachment.id}/content", widgetAttachment.name)
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = AttachmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentViewHolder(binding, navigator)
    }

}
