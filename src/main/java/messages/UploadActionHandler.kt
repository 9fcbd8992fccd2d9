package messages

import records.FileUpload

/**
 * Receives clicks on pending uploads.
 */
interface UploadActionHandler {
    fun onFileUploadClicked(upload: FileUpload)
}
