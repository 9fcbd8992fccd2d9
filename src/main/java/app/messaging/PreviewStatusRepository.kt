package app.messaging

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import logging.AppLogger

/** Asks the server how far a file's preview is. */
class PreviewStatusRepository(val api: CoyoApiInterface) {
    /** The status of a file's preview as the server has it now. */
    suspend fun fetchPreviewStatus(fileId: String, fileServerId: String) =
        PreviewStatusRetry(this, fileId, fileServerId).run() as com.quaranix.messenger.android.io.model.receive.PreviewStatus?

    fun onRetry(message: String?) = AppLogger.log("Preview status not loaded, trying again: $message")
}
