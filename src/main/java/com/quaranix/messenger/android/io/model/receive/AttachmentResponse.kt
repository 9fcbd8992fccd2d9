package com.quaranix.messenger.android.io.model.receive

/**
 * A file attached to a timeline item: its name, type, size, links and where it is stored.
 */
data class AttachmentResponse(
    val id: String,
    val name: String?,
    val contentType: String?,
    val size: Long?,
    val created: Long?,
    val modified: Long?,
    val url: String?,
    val thumbnailUrl: String?,
    val downloadUrl: String?,
    val storage: AttachmentStorage,
    val published: Boolean?,
    val metadata: AttachmentMetadata?,
)
