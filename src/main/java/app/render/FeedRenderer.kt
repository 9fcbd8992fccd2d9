package app.render

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.AttachmentType

/**
 * The icons of the file kinds.
 */
object FeedRenderer {
    /** The icon of type; small for the small variant (the same art here). */
    fun iconFor(type: AttachmentType, small: Boolean): Int = when (type) {
        AttachmentType.IMAGE, AttachmentType.VIDEO -> R.drawable.ic_file_media
        AttachmentType.OTHER -> R.drawable.ic_file_other
        else -> R.drawable.ic_file_document
    }
}
