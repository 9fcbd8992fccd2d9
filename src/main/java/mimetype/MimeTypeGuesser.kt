package mimetype

import android.webkit.MimeTypeMap

/**
 * File name extensions for MIME types; "bin" when the type is unknown.
 */
class MimeTypeGuesser {

    fun getExtension(mimeType: String?): String =
        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "bin"

    fun extensionFor(mimeType: String?): String = getExtension(mimeType)

    /** The MIME type of the file at url, from its extension; null when unknown. */
    fun guess(url: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
}
