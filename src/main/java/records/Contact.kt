package records

/**
 * A channel member under the name the chat screen uses.
 */
typealias Contact = model.ChannelSummary
