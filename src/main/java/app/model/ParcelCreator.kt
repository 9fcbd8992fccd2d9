package app.model

/** A chat channel as its options menu reads it (its muted flag). */
typealias ParcelCreator = com.quaranix.messenger.android.io.model.receive.ChannelResponse
