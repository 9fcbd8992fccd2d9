package app.channel

/** The colleague or channel summary under the package the chat's mappers import. */
typealias ChannelSummary = model.ChannelSummary
