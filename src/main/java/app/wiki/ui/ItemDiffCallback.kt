package app.wiki.ui

import androidx.recyclerview.widget.DiffUtil
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** Tells attachment rows apart by id, and their changes by content. */
class ItemDiffCallback(kind: Int) : DiffUtil.ItemCallback<Attachment>() {
    override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
}
