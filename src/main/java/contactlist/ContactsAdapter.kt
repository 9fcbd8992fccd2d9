/*
 * A paged adapter whose rows each show a ChannelSummary's name and an initial. Every bind hands
 * the avatar image view a null source. DIFF treats rows with the same id as the same row and
 * compares their contents by equality.
 */
package contactlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactDetailsBinding
import image.ImageLoader
import model.ChannelSummary

/**
 * The members of a new chat, one row each with the member's name.
 */
class ContactsAdapter(private val imageLoader: ImageLoader) :
    PagedListAdapter<ChannelSummary, ContactsAdapter.Holder>(DIFF) {

    class Holder(val binding: ContactDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ContactDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem returns null for a placeholder, so the row shows an empty name and empty
         * initials.
         */
        val contact = getItem(position)
        holder.binding.name.text = contact?.name.orEmpty()
        /**
         * For example, "anna" gives "A", and an empty or null name gives "".
         */
        holder.binding.avatar.initials.text = contact?.name?.firstOrNull()?.uppercase().orEmpty()
        imageLoader.load(null, holder.binding.avatar.image)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChannelSummary>() {
            override fun areItemsTheSame(oldItem: ChannelSummary, newItem: ChannelSummary) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChannelSummary, newItem: ChannelSummary) = oldItem == newItem
        }
    }
}
