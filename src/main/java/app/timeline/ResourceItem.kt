package app.timeline

/**
 * A reaction the server offers (its type and emoji), as the timeline rows get them.
 */
typealias ResourceItem = com.quaranix.messenger.android.io.model.receive.SocialReaction
