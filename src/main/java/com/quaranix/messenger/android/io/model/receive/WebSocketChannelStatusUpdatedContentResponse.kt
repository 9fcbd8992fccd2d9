package com.quaranix.messenger.android.io.model.receive

/**
 * The content of a channel-status web socket event: the channel and the user's unread count in it.
 */
data class WebSocketChannelStatusUpdatedContentResponse(val channelId: String, val unreadCount: Int = 0)
