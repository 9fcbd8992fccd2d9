package app.channel

import androidx.lifecycle.MutableLiveData
import app.db.MessagesDaoWrapper
import app.error.ErrorHandler

/** The stored messages of the chat, with whether some of them still wait to be sent. */
class MesssageCursorDataSource(val messagesDaoWrapper: MessagesDaoWrapper, private val errorHandler: ErrorHandler) {

    val hasUnsentMessages = MutableLiveData(false)

    fun reportSyncError(error: Throwable) = errorHandler.handle(error)

    fun onUnsentMessagesChanged(hasUnsent: Boolean) = hasUnsentMessages.postValue(hasUnsent)
}
