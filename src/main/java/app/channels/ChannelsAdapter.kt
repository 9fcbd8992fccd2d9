/*
 * Binds channel rows from a DiffUtil-backed list. The selected state comes from the isSelected
 * callback rather than from the list, so a selection change rebinds only the highlight. channelAt
 * and positionOf let the selection lookup and the key provider map positions and ids against the
 * current list.
 */
package app.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.channellist.Channel

/**
 * The rows of the channels tab: one per channel, its name and last message, highlighted while it
 * is selected; a tap opens the channel.
 */
class ChannelsAdapter(
    private val isSelected: (String) -> Boolean,
    private val open: (Channel) -> Unit = {},
) : ListAdapter<Channel, ChannelsAdapter.ViewHolder>(DIFF) {

    /** The channel at position, null outside the list. */
    fun channelAt(position: Int): Channel? = if (position in 0 until itemCount) getItem(position) else null

    /** The position of the channel with id, RecyclerView.NO_POSITION when it is not listed. */
    fun positionOf(id: String): Int = currentList.indexOfFirst { it.id == id }.let { if (it < 0) RecyclerView.NO_POSITION else it }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.channel_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = getItem(position)
        // A null name shows as empty text.
        holder.name.text = channel.name.orEmpty()
        holder.preview.text = channel.lastMessage
        // The listener captures the channel of this bind, so a recycled row opens whatever it was
        // last bound to.
        holder.itemView.setOnClickListener { open(channel) }
        holder.bindSelected(isSelected(channel.id))
    }

    // A rebind whose payloads are all the selection library's change marker updates only the
    // highlight; any other payload, or none, does a full bind. For example, payloads
    // [SELECTION_CHANGED_MARKER] skip the text and the listener.
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.all { it == SelectionTracker.SELECTION_CHANGED_MARKER }) {
            holder.bindSelected(isSelected(getItem(position).id))
        } else {
            onBindViewHolder(holder, position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.channel_list_item_name)
        val preview: TextView = itemView.findViewById(R.id.channel_list_item_preview)

        fun bindSelected(selected: Boolean) {
            // The activated state and the background are set together; unselected rows get colour
            // 0, a transparent background.
            itemView.isActivated = selected
            itemView.setBackgroundColor(
                if (selected) ContextCompat.getColor(itemView.context, R.color.channel_list_item_selected) else 0
            )
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Channel>() {
            // Rows are matched by id, so a changed channel with the same id is rebound in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: Channel, newItem: Channel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Channel, newItem: Channel) = oldItem == newItem
        }
    }
}
