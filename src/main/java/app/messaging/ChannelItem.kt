package app.messaging

import com.quaranix.messenger.android.io.persistence.data.SavedBookMarkItem

/**
 * A saved bookmark as a list entry with the entries under it.
 */
data class ChannelItem(val item: SavedBookMarkItem, val children: List<Any>)
