package channelcreate

/**
 * What the screen that starts a 1:1 chat is doing; Initial until a colleague is picked.
 */
abstract class ChannelCreateEvent {
    object Initial : ChannelCreateEvent()
}
