package com.quaranix.messenger.android.io.model.receive

/**
 * A chat message as the server sends it. created is in epoch milliseconds; updatedId grows with
 * each change of a channel's messages.
 */
data class MessageResponse(
    val id: String,
    val channelId: String,
    val authorId: String,
    val message: String?,
    val created: Long,
    val updatedId: Long,
    val parentId: String? = null,
    val clientMessageId: String? = null,
    val deleted: Boolean = false,
    val attachments: List<com.quaranix.messenger.android.io.persistence.data.Attachment> = emptyList(),
)
