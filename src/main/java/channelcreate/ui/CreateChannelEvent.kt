package channelcreate.ui

import channelcreate.ChannelCreateEvent

/** What the screen that starts a 1:1 chat is told by its view model. */
abstract class CreateChannelEvent : ChannelCreateEvent()

/** The request for a chat ended, whatever its outcome. */
object ChannelCreationFinished : CreateChannelEvent()

/** A group chat is wanted instead: its own screen opens. */
object GroupChannelRequested : CreateChannelEvent()
