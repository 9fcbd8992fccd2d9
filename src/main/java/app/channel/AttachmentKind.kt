package app.channel

/** What kind of file a chat attachment is. */
enum class AttachmentKind { IMAGE, VIDEO, AUDIO, FILE }
