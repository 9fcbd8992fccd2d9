/*
 * Calls the API for each request and keeps only the full event list in memory: loadEvents writes
 * it into a state flow, which events exposes read-only. The single-event, status and upcoming
 * calls return a successful response's body or null, without caching. Labels and status texts are
 * looked up in the translations repository on every call.
 */
package eventdata

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import models.EventDetails
import repository.TranslationsRepository

/**
 * Events from the server.
 */
class EventRepositoryImpl(
    private val api: CoyoApiInterface,
    private val translationsRepository: TranslationsRepository
) : EventRepository {

    override suspend fun getEvent(idOrSlug: String): EventDetails? {
        val response = api.getEvent(idOrSlug)
        // A successful response with no body also gives null; exceptions thrown by the call are
        // not caught here.
        return if (response.isSuccessful) response.body() else null
    }

    override suspend fun setStatus(eventId: String, status: EventStatus): EventDetails? {
        // The answer is sent by its enum constant name, such as ATTENDING.
        val response = api.setEventStatus(eventId, status.name)
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * Null until the first successful load, so observers can tell "not loaded" from an empty list.
     */
    private val loadedEvents = MutableStateFlow<List<EventDetails>?>(null)

    override val events: StateFlow<List<EventDetails>?> = loadedEvents

    override suspend fun loadEvents() {
        val response = api.getEvents()
        val body = response.body()
        // A failed or bodiless response leaves the previous list in place.
        if (response.isSuccessful && body != null) loadedEvents.value = body
    }

    override suspend fun getUpcomingEvents(): List<EventDetails>? {
        val response = api.getUpcomingEvents()
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * The arguments are positional and must follow EventLabels' constructor order, from title
     * through past.
     */
    override fun labels() = EventLabels(
        translationsRepository.getString(R.string.event_label),
        translationsRepository.getString(R.string.events_empty_state),
        translationsRepository.getString(R.string.event_load_error),
        translationsRepository.getString(R.string.event_status_attending),
        translationsRepository.getString(R.string.event_status_maybe_attending),
        translationsRepository.getString(R.string.event_status_not_attending),
        translationsRepository.getString(R.string.event_status_reply_label),
        translationsRepository.getString(R.string.event_status_seats_taken),
        translationsRepository.getString(R.string.event_location),
        translationsRepository.getString(R.string.event_online),
        translationsRepository.getString(R.string.event_all_day),
        translationsRepository.getString(R.string.event_today),
        translationsRepository.getString(R.string.event_upcoming),
        translationsRepository.getString(R.string.event_past),
    )

    /** The text of an answer, as the reply button shows it. */
    fun statusLabel(status: EventStatus): String = translationsRepository.getString(
        when (status) {
            // The when covers all four statuses with no else branch, so adding an EventStatus
            // constant breaks compilation here.
            EventStatus.ATTENDING -> R.string.event_status_attending
            EventStatus.MAYBE_ATTENDING -> R.string.event_status_maybe_attending
            EventStatus.NOT_ATTENDING -> R.string.event_status_not_attending
            // PENDING shows the reply prompt rather than a status text.
            EventStatus.PENDING -> R.string.event_status_reply_label
        }
    )
}
