/*
 * Paged adapter that turns NewColleague items into rows showing a name and avatar and reacting to
 * clicks. Paging delivers the items and NewColleagueDiffCallback compares them. onCreateViewHolder
 * always builds a ContactViewHolder, and onBindViewHolder depends on that through its unchecked
 * cast.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import contacts.ContactClickListener
import databinding.ItemNewColleagueBinding
import diff.NewColleagueDiffCallback
import app.image.ImageLoader
import mapping.toChannelSummary
import model.NewColleague

class ContactsAdapter(
    private val imageLoader: ImageLoader,
    private val onClickContact: ContactClickListener
) : PagingDataAdapter<NewColleague, RecyclerView.ViewHolder>(
    diffCallback = NewColleagueDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewColleagueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContactViewHolder(
            binding,
            imageLoader,
            onClickContact
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactViewHolder = holder as ContactViewHolder
        // getItem returns null for a position whose item is not loaded yet. The holder's contact
        // is then set to null and the row's views keep whatever an earlier bind put there.
        val contact = getItem(position)
        contactViewHolder.contact = contact
        if (contact != null) {
            with(contactViewHolder.binding) {
                // The name falls back from displayName to userName and then to an empty text. For
                // example, with displayName null and userName "jdoe" the row shows "jdoe".
                this.colleagueName.text = contact.colleague
                    .displayName
                    ?: contact.colleague.userName
                    ?: ""
                val contactImage = contact.colleague.toChannelSummary()
                this.colleagueAvatar.apply {
                    contactViewHolder.imageLoader.loadAvatar(
                        contactImage,
                        avatarImage,
                        avatarInitials
                    )
                }
                // A new listener is built on every bind, so a recycled row never keeps the
                // listener of the contact it showed before.
                this
                    .root
                    .setOnClickListener(ContactsClickListener(1, contactViewHolder, contact))
            }
        }
    }
}
