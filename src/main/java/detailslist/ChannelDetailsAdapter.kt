/*
 * Binds each member to a contact row that shows the display name, with its first letter uppercased
 * as the avatar initials. DIFF lets a submitted list rebind only rows whose member changed. The
 * activity is both the context that inflates rows and the navigator's host.
 */
package detailslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactDetailsBinding
import channeldetails.MoreOptionsCallback
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse

/**
 * The members of the channel on activity's details screen; tapping one opens their profile.
 */
class ChannelDetailsAdapter(private val activity: MoreOptionsCallback) :
    ListAdapter<SenderItemResponse, ChannelDetailsAdapter.Holder>(DIFF) {

    class Holder(val binding: ContactDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ContactDetailsBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        holder.binding.name.text = member.displayName.orEmpty()
        /**
         * A null or empty name leaves the initials blank; "zoe" shows "Z".
         */
        holder.binding.avatar.initials.text = member.displayName?.firstOrNull()?.uppercase().orEmpty()
        /**
         * Each bind sets a new listener that captures this position's member, so a recycled row
         * opens the right profile.
         */
        holder.itemView.setOnClickListener { app.feed.ActivityNavigator(activity).openProfile(member.id, true) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SenderItemResponse>() {
            // Rows match by member id; areContentsTheSame then uses equals to decide whether to
            // rebind.
            override fun areItemsTheSame(oldItem: SenderItemResponse, newItem: SenderItemResponse) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SenderItemResponse, newItem: SenderItemResponse) = oldItem == newItem
        }
    }
}
