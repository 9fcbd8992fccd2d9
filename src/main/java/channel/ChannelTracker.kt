package channel

/**
 * Tracks the chat channels of the signed-in user for a screen that injects it.
 */
class ChannelTracker
