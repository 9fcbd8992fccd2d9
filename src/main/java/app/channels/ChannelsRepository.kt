package app.channels

/**
 * The chat channels held on the server, reached through channelApi.
 */
class ChannelsRepository(val channelApi: ChannelApi)
