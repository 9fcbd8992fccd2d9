package entities

import records.Contact

/**
 * A chat channel with its members and, where known, its counters.
 */
data class ChannelWithContacts(
    val channel: ChannelState,
    val contacts: List<Contact>,
    val stats: ChannelStats?,
)

/**
 * The flags of a channel that decide what its screen allows; null when the server sent none.
 */
data class ChannelState(
    val id: String,
    val name: String?,
    val isBlocked: Boolean?,
    val isReadOnly: Boolean?,
)

data class ChannelStats(val contactCount: Int)
