package attachments

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import d9.z0_2
import databinding.AttachmentItemBinding
import app.feed.ActivityNavigator

class WidgetAppsAdapter(private val navigator: ActivityNavigator) : z0_2<AttachmentViewHolder>() {

    /**
     * Internal and mutable: other code edits the list directly, and the count and bindings read it
     * live.
     */
    internal val items = mutableListOf<WidgetAppResponse>()

    init {
        w(true)
    }

    override fun c(): Int {
        return items.size
    }

    override fun d(position: Int): Long {
        // Derived from the id's hashCode, so two ids with equal hashes give the same Long.
        return items[position].id.hashCode().toLong()
    }

    override fun o(holder: AttachmentViewHolder, position: Int) {
        val widgetAttachment = items[position]
        with (holder.binding.attachmentDocs) {
            // When title is null, name is used in its place; the remaining fields come from
            // FileDetails.EMPTY.
            bindAttachment(
                FileDetails.EMPTY.copy(
                    widgetAttachment.id,
                    widgetAttachment.senderId,
                    widgetAttachment.name,
                    widgetAttachment.title ?: widgetAttachment.name).toAttachment(),
            )
        }
    }

    override fun p(parent: RecyclerView, viewType: Int): AttachmentViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = AttachmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentViewHolder(binding, navigator)
    }

}
