package app.messaging

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import logging.AppLogger

/** Asks the server how far a file's preview is. */
class PreviewStatusRepository(val api: CoyoApiInterface) {
    /** The status of a file's preview, or null when the server gives none. */
    fun loadPreviewStatus(fileId: String, fileServerId: String) =
        api.getImagesPreviewStatus(fileId, fileServerId).blockingGet().body()?.status

    fun onRetry(message: String?) = AppLogger.log("Preview status not loaded, trying again: $message")
}
