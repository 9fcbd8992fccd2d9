package entity

/** A user's number of unread messages in a channel, as the channel store keeps it. */
data class UnreadMessageCount(val unreadCount: Long, val channelId: String, val userId: String)
