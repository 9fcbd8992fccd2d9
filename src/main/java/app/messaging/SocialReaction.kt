package app.messaging

/** The reaction model stands in the receive models; the reply thread names it here. */
typealias SocialReaction = com.quaranix.messenger.android.io.model.receive.SocialReaction
