package sync

import android.app.Application
import android.content.ContentResolver
import app.analytics.Uniqueable
import mimetype.MimeTypeGuesser

/**
 * Resolves picked files' content URIs into attachments.
 */
class AttachmentResolver(
    val contentResolver: ContentResolver,
    val application: Application,
    val uniqueable: Uniqueable,
    val mimeTypeGuesser: MimeTypeGuesser
)
