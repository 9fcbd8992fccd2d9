package com.quaranix.messenger.android.io.model.receive

/**
 * A chat channel as the server sends it.
 */
data class ChannelResponse(
    val id: String,
    /** The id of the channel's latest change; newer changes have higher ids. */
    val updatedId: Long = 0L,
    /** "GROUP" or "SINGLE", as the channel table stores it. */
    val type: String? = null,
    val name: String? = null,
    /** When the channel last changed, in epoch milliseconds. */
    val updated: Long? = null,
    val deleted: Boolean = false,
    val members: List<SenderItemResponse> = emptyList(),
    /** The signed-in user's unread messages in the channel. */
    val unreadCount: Int = 0,
    val muted: Boolean = false,
    val pinned: Boolean = false,
    val lastMessage: MessageResponse? = null,
) {
    /** The channel as userId sees it: a one-to-one chat is named after the other member. */
    fun toChannel(userId: String): ChannelResponse =
        if (name != null) this else copy(name = members.firstOrNull { it.id != userId }?.displayName)
}
