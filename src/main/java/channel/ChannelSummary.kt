package channel

/** The colleague summary stands in package model; the profile screen names it here. */
typealias ChannelSummary = model.ChannelSummary
