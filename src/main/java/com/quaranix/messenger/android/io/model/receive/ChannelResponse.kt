package com.quaranix.messenger.android.io.model.receive

/**
 * A chat channel as the server sends it.
 */
data class ChannelResponse(val id: String)
