/*
 * Translates between list positions and channel ids for the selection library, in both directions,
 * through the adapter's current list.
 */
package app.channels

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

/**
 * Selection keys of the channels list: a channel's id.
 */
class ChannelKeyProvider(private val recyclerView: RecyclerView) : ItemKeyProvider<String>(SCOPE_MAPPED) {

    private val adapter: ChannelsAdapter?
        get() = recyclerView.adapter as? ChannelsAdapter

    override fun getKey(position: Int): String? = adapter?.channelAt(position)?.id

    /**
     * An unlisted id, or a missing adapter, gives NO_POSITION.
     */
    override fun getPosition(key: String): Int = adapter?.positionOf(key) ?: RecyclerView.NO_POSITION
}
