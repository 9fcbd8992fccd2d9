package icons

import com.quaranix.JoDi.engage.android.R
import media.AttachmentTypes

object AttachmentIcons {
    /**
     * The icon of an attachment kind; withPreview tells that an image shows its own preview, so
     * images get the image icon only then.
     */
    @JvmStatic
    fun iconFor(type: AttachmentTypes, withPreview: Boolean): Int =
        if (type == AttachmentTypes.IMAGE && withPreview) R.drawable.ic_image else R.drawable.ic_document
}
