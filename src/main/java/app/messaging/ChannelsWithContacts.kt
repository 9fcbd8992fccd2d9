package app.messaging

import com.quaranix.messenger.android.io.persistence.data.Channel
import records.Contact

/**
 * One row of a channel joined with one member and the channel's group name.
 */
data class ChannelWithContact(val channel: Channel?, val contact: Contact, val group: String?)

/**
 * A channel with all its members.
 */
data class ChannelsWithContacts(val channel: Channel?, val contacts: List<Contact>, val group: String?) {
    companion object {
        @JvmField
        val EMPTY = ChannelsWithContacts(null, emptyList(), null)
    }
}
