/*
 * Sorts attachment files into kinds by the lower-cased text after the last dot in the name, so
 * "a.JPG" is IMAGE. A name with no dot, a null name or an unknown extension gives OTHER.
 */
package media

import java.util.Locale

/**
 * Kinds of attachment files, told by their extension.
 */
enum class AttachmentTypes {
    IMAGE, VIDEO, AUDIO, PDF, OTHER;

    companion object {
        @JvmStatic
        fun fromFileName(name: String?): AttachmentTypes =
            when (name?.substringAfterLast('.', "")?.lowercase(Locale.US)) {
                "jpg", "jpeg", "png", "gif", "webp", "heic", "bmp" -> IMAGE
                "mp4", "mov", "m4v", "webm", "3gp" -> VIDEO
                "mp3", "m4a", "aac", "wav", "ogg", "oga" -> AUDIO
                "pdf" -> PDF
                else -> OTHER
            }
    }
}
