package app.timeline

/**
 * A reaction offered in the reaction popup of a timeline row.
 */
typealias TimelineLikerUiModel = com.quaranix.messenger.android.io.model.receive.SocialReaction
