package eventdata

/**
 * The texts of the event list screen, in the user's language.
 */
data class EventLabels(
    val title: String,
    val emptyText: String,
    val errorText: String,
    val attending: String,
    val maybeAttending: String,
    val notAttending: String,
    val reply: String,
    val seatsTaken: String,
    val location: String,
    val online: String,
    val allDay: String,
    val today: String,
    val upcoming: String,
    val past: String,
)
