package entity

/** A channel member under the name the message cells use. */
typealias Contact = model.ChannelSummary
