package com.quaranix.messenger.android.feature.home.channellist

/**
 * A channel as the channel list shows it: a SINGLE channel carries its chat partner's name.
 */
data class Channel(
    val id: String,
    val type: String?,
    val name: String?,
    val updated: Long?,
    val muted: Boolean,
    val lastMessage: String?,
    val unreadCount: Int,
    val pinned: Boolean
)
