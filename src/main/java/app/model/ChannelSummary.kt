package app.model

/**
 * The colleague or channel summary under the package some callers import.
 */
typealias ChannelSummary = model.ChannelSummary
