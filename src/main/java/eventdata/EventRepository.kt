package eventdata

import com.quaranix.messenger.android.io.model.EventStatus
import kotlinx.coroutines.flow.StateFlow
import models.EventDetails

/**
 * Events and the signed-in user's answers to them.
 */
interface EventRepository {
    /** The event by id or slug; null when the server has none. */
    suspend fun getEvent(idOrSlug: String): EventDetails?

    /** Sends the user's answer; the event as the server then has it. */
    suspend fun setStatus(eventId: String, status: EventStatus): EventDetails?

    /** The events the user can see, as last loaded; null before the first load. */
    val events: StateFlow<List<EventDetails>?>

    /** Fetches the events into events; a failed fetch leaves them as they were. */
    suspend fun loadEvents()

    /** The events that have not ended yet, loaded now; null when they could not be loaded. */
    suspend fun getUpcomingEvents(): List<EventDetails>?

    /** The texts of the event list. */
    fun labels(): EventLabels
}
