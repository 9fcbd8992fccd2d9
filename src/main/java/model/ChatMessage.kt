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
    val deleted: Boolean = false,
    val hasAttachment: Boolean = false,
    val notificationType: com.quaranix.messenger.android.io.model.NotificationType? = null,
    val senderName: String? = null,
    /** The other name a notification line tells of (a channel's new name). */
    val otherName: String? = null,
    /** The one file this list item shows; a message with files is shown as one item per file. */
    val attachment: com.quaranix.messenger.android.io.persistence.data.Attachment? = null,
) {
    val senderId: String? get() = authorId
    val createdAt: Long get() = created

    fun message(): ChatMessage = this

    /** A message the server has not stored yet is pending. */
    val deliveryStatus: DeliveryStatus get() = if (id == null) DeliveryStatus.PENDING else DeliveryStatus.DELIVERED
    val timestamp: Long get() = created

    companion object {
        @JvmField
        val EMPTY = ChatMessage(null, "", null, null, 0)
    }
}

enum class DeliveryStatus { PENDING, DELIVERED, SEEN }
