package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AttachmentStorage

/**
 * A file attached to a message or comment.
 */
data class Attachment(
    val id: String,
    val name: String? = null,
    val mimeType: String? = null,
    val remoteUrl: String? = null,
    val title: String? = null,
    val size: Long? = null,
    val fileId: String? = null,
    val path: String? = null,
    val link: String? = null,
    val gfileId: String? = null,
    val storage: AttachmentStorage = AttachmentStorage.UNKNOWN,
) {
    /**
     * An attachment without an external link is a file that the server keeps.
     */
    fun isFile(): Boolean = remoteUrl == null

    /** A file the intranet server keeps, as opposed to one in Google Drive. */
    fun isLocalFile(): Boolean = storage != AttachmentStorage.GOOGLE

    /** An image file, by its MIME type. */
    fun isImage(): Boolean = mimeType?.startsWith("image/") == true

    /** The server can show a preview of it (it has an address to load it from). */
    fun hasPreview(): Boolean = remoteUrl != null || path != null

    /** The address the image gallery loads this image from. */
    fun toImage(): String = remoteUrl ?: path ?: ""

    /** The image as the channel's media shows it: from its link on the server where it has one. */
    fun toImageSource(): ImageSource = ImageSource(url = link ?: toImage(), mimeType = mimeType)

    /** The part of a local file name that keeps one attachment's file apart from another's. */
    val baseName: String?
        get() = fileId

    companion object {
        /** Stands for "no attachment" in messages and views. */
        @JvmField
        val EMPTY = Attachment("")
    }
}
