/*
 * Maps a touch on the channels list to the channel row beneath it, so that the selection library
 * keys the selection by channel id.
 */
package app.channels

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/**
 * The channel row under a touch, for the selection of the channels list.
 */
class ChannelDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        // A touch between rows, or a row whose position holds no channel (NO_POSITION included),
        // gives null and starts no selection.
        val row = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val position = recyclerView.getChildViewHolder(row).bindingAdapterPosition
        val channel = (recyclerView.adapter as? ChannelsAdapter)?.channelAt(position) ?: return null
        return object : ItemDetails<String>() {
            override fun getPosition(): Int = position
            override fun getSelectionKey(): String = channel.id
        }
    }
}
