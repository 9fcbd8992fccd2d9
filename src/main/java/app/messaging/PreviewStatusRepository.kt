package app.messaging

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import logging.AppLogger

/** Asks the server how far a file's preview is. */
class PreviewStatusRepository(val api: CoyoApiInterface) {
    fun onRetry(message: String?) = AppLogger.log("Preview status not loaded, trying again: $message")
}
