package fileicons

import com.quaranix.JoDi.engage.android.R
import icons.AttachmentIcons
import media.AttachmentTypes

object FileIcons {
    /** The kind of a file, by its name. */
    fun typeOf(name: String?): AttachmentTypes = AttachmentTypes.fromFileName(name)

    /** A folder's icon, or the icon of a file of the given type. */
    fun iconFor(type: AttachmentTypes, folder: Boolean): Int =
        if (folder) R.drawable.ic_folder else AttachmentIcons.iconFor(type, true)
}
