package app.icons

import icons.AttachmentIcons
import media.AttachmentTypes

/** The icon of this kind of file. */
fun AttachmentTypes.iconRes(withPreview: Boolean): Int = AttachmentIcons.iconFor(this, withPreview)
