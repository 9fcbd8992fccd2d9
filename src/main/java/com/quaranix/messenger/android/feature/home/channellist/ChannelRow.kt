package com.quaranix.messenger.android.feature.home.channellist

/**
 * One row of the channel list query: the channel's columns, the joined contact's display name,
 * the preview of the last message (channel.message, where the chat store keeps it), the user's
 * unread count and the pin.
 */
data class ChannelRow(
    val id: String,
    val type: String?,
    val name: String?,
    val updated: Long?,
    val muted: Boolean?,
    val contactDisplayName: String?,
    val lastMessage: String?,
    val unreadCount: Int,
    val pinned: Boolean
) {
    /** A SINGLE channel is named after the chat partner (the joined contact). */
    fun toDomain(): Channel = Channel(
        id,
        type,
        if (type == "SINGLE") contactDisplayName ?: name else name,
        updated,
        muted == true,
        lastMessage,
        unreadCount,
        pinned
    )
}
