/*
 * Maps a file name to an AttachmentType by its last extension, compared in lower case.
 */
package app.attachments

import com.quaranix.messenger.android.io.model.AttachmentType

/**
 * A file's kind from the extension of its name.
 */
object AttachmentTypeResolver {
    /**
     * A null name or one with no dot gives an empty extension and so OTHER; "Report.Final.PDF"
     * takes "pdf" and gives PDF.
     */
    fun resolve(fileName: String?): AttachmentType = when (fileName.orEmpty().substringAfterLast('.', "").lowercase()) {
        "doc", "docx", "odt" -> AttachmentType.WORD
        "ppt", "pptx", "odp" -> AttachmentType.POWERPOINT
        "xls", "xlsx", "ods", "csv" -> AttachmentType.EXCEL
        "pdf" -> AttachmentType.PDF
        "png", "jpg", "jpeg", "gif", "webp" -> AttachmentType.IMAGE
        "mp4", "mov", "webm" -> AttachmentType.VIDEO
        "txt", "md" -> AttachmentType.TEXT
        else -> AttachmentType.OTHER
    }
}
