package app.channel

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication.
 */
class ChannelRepository
