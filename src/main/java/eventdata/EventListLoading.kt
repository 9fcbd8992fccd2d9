package eventdata

import com.quaranix.messenger.android.feature.events.EventListViewModel

/**
 * Fetches the events the user can see into the repository, where the event list reads them.
 */
suspend fun EventListViewModel.loadEvents() {
    eventRepository.loadEvents()
}

/**
 * Follows the loaded events: once a list arrives, the screen's texts replace the empty stand-ins.
 * Runs until the view model's scope ends.
 */
suspend fun EventListViewModel.collectEvents() {
    eventRepository.events.collect { events ->
        if (events != null) _eventsState.value = eventRepository.labels()
    }
}
