package md

import bg.EventItem
import com.quaranix.messenger.android.feature.events.EventDetailViewModel
import com.quaranix.messenger.android.io.model.EventStatus
import eventdata.show
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends the user's answer to the event and shows the event as the server then has it; the screen is busy meanwhile. */
class UpdateEventStatusJob(
    val viewModel: EventDetailViewModel,
    val event: EventItem,
    val status: EventStatus,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isBusy.postValue(true)
        try {
            viewModel.eventRepository.setStatus(event.id, status)?.let { viewModel.show(it) }
        } finally {
            viewModel.isBusy.postValue(false)
        }
    }
}
