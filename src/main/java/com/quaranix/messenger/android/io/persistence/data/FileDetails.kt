package com.quaranix.messenger.android.io.persistence.data

/**
 * A file or folder of a documents app (or a file a widget shows), as the server sends it.
 */
data class FileDetails(
    val id: String,
    val senderId: String,
    val name: String?,
    val title: String?,
    val mimeType: String? = null,
    val folder: Boolean = false,
    val size: Long? = null,
    /** When the file last changed, in epoch milliseconds. */
    val modified: Long? = null,
    val authorName: String? = null,
) {
    /** The file as an attachment, for the file views, with the server path of its bytes. */
    fun toAttachment() = Attachment(id = id, name = name, title = title, mimeType = mimeType, size = size, fileId = id,
        link = "/api/senders/$senderId/documents/$id/content")

    companion object {
        /** No file (yet). */
        @JvmField
        val EMPTY = FileDetails("", "", null, null)
    }
}
