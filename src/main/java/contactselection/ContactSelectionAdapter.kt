/*
 * Keeps the row of picked members in step with the view model and draws each one as a contact row.
 * A tap calls toggle, which drops a contact that is already picked. The LiveData then emits the
 * shorter list and submitList diffs it in, so rows disappear through the observer and not through
 * any change made here.
 */
package contactselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ContactDetailsBinding
import app.image.ImageLoader
import bg.ChatMessage
import common.Selection
import contacts.ContactViewHolder
import groupcreate.ContactListFragment

/**
 * The members picked so far on fragment's screen, in a row; tapping one drops it again.
 */
class ContactSelectionAdapter(
    lifecycleOwner: LifecycleOwner,
    private val fragment: ContactListFragment,
    private val imageLoader: ImageLoader,
) : ListAdapter<Selection, ContactViewHolder>(DIFF) {

    init {
        fragment.viewModel.selectedContacts.observe(lifecycleOwner) { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val holder = ContactViewHolder(ContactDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false), imageLoader)
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is negative while the holder has no adapter position, for
            // example during a pending update, so such taps are ignored.
            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { fragment.viewModel.toggle(getItem(it).contact) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = getItem(position).contact
        holder.bind(ChatMessage(bg.ChannelSummary(contact.id, contact.name, contact.name, null)))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Selection>() {
            // Rows match by contact id; a row counts as changed only when its Selection is no
            // longer equal to the old one.
            override fun areItemsTheSame(oldItem: Selection, newItem: Selection) = oldItem.contact.id == newItem.contact.id
            override fun areContentsTheSame(oldItem: Selection, newItem: Selection) = oldItem == newItem
        }
    }
}
