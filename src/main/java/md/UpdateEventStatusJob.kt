package md

import bg.EventItem
import com.quaranix.messenger.android.feature.events.EventDetailViewModel
import com.quaranix.messenger.android.io.model.EventStatus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends the user's answer to the event; the screen is busy while it is sent. */
class UpdateEventStatusJob(
    val viewModel: EventDetailViewModel,
    val event: EventItem,
    val status: EventStatus,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isBusy.postValue(true)
        try {
            viewModel.eventRepository.setStatus(event.id, status)
        } finally {
            viewModel.isBusy.postValue(false)
        }
    }
}
