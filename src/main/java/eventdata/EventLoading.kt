package eventdata

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.events.EventDetailViewModel

/**
 * Loads the event of eventIdOrSlug: its attendees and guests go to the view model's lists, a
 * failure to errorMessage; isBusy is true meanwhile. Call off the main thread.
 */
suspend fun EventDetailViewModel.loadEvent() {
    isBusy.postValue(true)
    try {
        val event = eventRepository.getEvent(eventIdOrSlug)
        if (event == null) {
            errorMessage.postValue(translation(R.string.event_load_error).value.orEmpty())
        } else {
            show(event)
        }
    } catch (e: Exception) {
        errorMessage.postValue(e.message ?: translation(R.string.event_load_error).value.orEmpty())
    } finally {
        isBusy.postValue(false)
    }
}

/** Shows event: its answer and who attends or may. */
fun EventDetailViewModel.show(event: models.EventDetails) {
    this.event.postValue(event)
    attendees.postValue(event.attendees)
    guests.postValue(event.guests)
}
