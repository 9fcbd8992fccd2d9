package chat

import android.net.Uri

/**
 * The attach actions of an input box: pick files, a picture from the gallery, take a photo, or
 * attach content handed in as a uri.
 */
interface ChatActions {
    fun openFilePicker()
    fun attachUri(uri: Uri)
    fun openGallery()
    fun openCamera()
}
