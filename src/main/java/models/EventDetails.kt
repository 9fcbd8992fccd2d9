package models

import com.quaranix.messenger.android.io.model.EventStatus

/**
 * An event with the signed-in user's answer, or a participant with theirs (attendees, guests).
 */
data class EventDetails(
    val id: String,
    val name: String,
    val status: EventStatus = EventStatus.PENDING,
    val attendees: List<EventDetails> = emptyList(),
    val guests: List<EventDetails> = emptyList()
)
