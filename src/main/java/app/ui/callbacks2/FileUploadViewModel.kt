package app.ui.callbacks2

import androidx.lifecycle.ViewModel
import app.messaging.FileUploadRepository

/**
 * Watches the stored uploads of the files a screen attaches.
 */
class FileUploadViewModel(val fileUploadRepository: FileUploadRepository) : ViewModel()
