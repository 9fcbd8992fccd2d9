package eventdata

/**
 * The texts of the event details screen, as shown: what, when, where, who organises it, and the
 * signed-in user's answer. imageUrl is null for an event without a cover image.
 */
data class EventInfo(
    val id: String,
    val title: String,
    val description: String,
    val location: String,
    val startDate: String,
    val startTime: String,
    val endDate: String,
    val endTime: String,
    val imageUrl: String?,
    val timeZone: String,
    val organizerId: String,
    val organizerName: String,
    val senderId: String,
    val senderName: String,
    val statusLabel: String,
    val attendeesLabel: String,
    val guestsLabel: String
)
