package channels

/** The chat channels repository stands in package app.channels; the channel-creation screens name it here. */
typealias ChannelsRepository = app.channels.ChannelsRepository
