package app.chat

import app.channel.ChannelItem

/** A channel with the items listed under it. */
data class ChannelData(val channel: ChannelItem, val items: List<Any>)
