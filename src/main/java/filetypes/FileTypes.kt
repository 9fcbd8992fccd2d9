/*
 * Maps a MIME type to an attachment kind by its top-level prefix.
 */
package filetypes

import media.AttachmentTypes

object FileTypes {
    /** The kind of a file by its MIME type. */
    fun fromMimeType(mimeType: String?): AttachmentTypes = when {
        mimeType == null -> AttachmentTypes.OTHER
        mimeType.startsWith("image/") -> AttachmentTypes.IMAGE
        mimeType.startsWith("video/") -> AttachmentTypes.VIDEO
        mimeType.startsWith("audio/") -> AttachmentTypes.AUDIO
        // This is an exact match only, so a PDF type carrying parameters falls to OTHER.
        mimeType == "application/pdf" -> AttachmentTypes.PDF
        else -> AttachmentTypes.OTHER
    }
}
