package model

/**
 * A chat message of a channel. id is null until the server has stored the message.
 */
data class ChatMessage(
    val id: String?,
    val channelId: String,
    val authorId: String?,
    val text: String?,
    val created: Long,
    /** Set for messages that tell of a change to the channel (member joined, renamed, ...). */
    val systemEvent: String? = null,
    /** The message this one replies to. */
    val parentId: String? = null,
)
