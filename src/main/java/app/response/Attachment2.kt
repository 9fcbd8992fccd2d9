package app.response

/**
 * A file attached to a timeline item response.
 */
data class Attachment2(
    val id: String,
    val name: String? = null,
    val contentType: String? = null,
    val size: Long? = null,
    val created: Long? = null,
    val modified: Long? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val downloadUrl: String? = null,
    val storage: com.quaranix.messenger.android.io.model.receive.AttachmentStorage? = null,
    val published: Boolean? = null,
    val metadata: com.quaranix.messenger.android.io.model.receive.AttachmentMetadata? = null,
)
