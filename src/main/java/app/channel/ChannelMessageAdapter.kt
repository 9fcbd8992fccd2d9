package app.channel

/** The message list's adapter under the name its cells and headers use. */
typealias ChannelMessageAdapter = MessageAdapter
