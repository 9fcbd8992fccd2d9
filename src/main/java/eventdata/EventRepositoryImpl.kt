package eventdata

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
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
        return if (response.isSuccessful) response.body() else null
    }

    override suspend fun setStatus(eventId: String, status: EventStatus): EventDetails? {
        val response = api.setEventStatus(eventId, status.name)
        return if (response.isSuccessful) response.body() else null
    }

    /** The text of an answer, as the reply button shows it. */
    fun statusLabel(status: EventStatus): String = translationsRepository.getString(
        when (status) {
            EventStatus.ATTENDING -> R.string.event_status_attending
            EventStatus.MAYBE_ATTENDING -> R.string.event_status_maybe_attending
            EventStatus.NOT_ATTENDING -> R.string.event_status_not_attending
            EventStatus.PENDING -> R.string.event_status_reply_label
        }
    )
}
