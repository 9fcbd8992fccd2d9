package app.channel

/** What the user asked to do with an attachment of the channel: send it on, or view it. */
abstract class AttachmentEvent

/** An attachment event that shows the file. */
abstract class ChannelViewEvent : AttachmentEvent()
