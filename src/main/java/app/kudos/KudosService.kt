package app.kudos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sends kudos and publishes in sendState how the send goes; lives as long as the create-kudos
 * screen.
 */
class KudosService(private val repository: KudosRepository) : ViewModel() {

    val sendState = MutableStateFlow<KudosEvent>(KudosEvent.Idle)

    /** Sends run here, so they end with the screen. */
    val scope: CoroutineScope
        get() = viewModelScope

    /**
     * Posts the kudos by senderId to the timelines recipientIds (empty for the author's own),
     * praising recipients. Attachments are not sent yet.
     */
    suspend fun sendKudosCoroutine(
        senderId: String,
        recipientIds: List<String>,
        recipients: List<ContactItem>,
        message: String,
        type: String,
        attachments: List<Any>,
    ) {
        sendState.value = KudosEvent.Loading
        sendState.value = try {
            val request = KudosRequest(senderId, recipientIds, recipients.map { it.sender.id }, message, type)
            KudosEvent.Success(repository.sendKudos(request))
        } catch (e: Exception) {
            KudosEvent.Error(e.message)
        }
    }
}
