package eventdata

import com.quaranix.messenger.android.io.model.EventStatus
import models.EventDetails

/**
 * Events and the signed-in user's answers to them.
 */
interface EventRepository {
    /** The event by id or slug; null when the server has none. */
    suspend fun getEvent(idOrSlug: String): EventDetails?

    /** Sends the user's answer; the event as the server then has it. */
    suspend fun setStatus(eventId: String, status: EventStatus): EventDetails?
}
