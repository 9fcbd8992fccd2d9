package content

/** An absence of a colleague, as the dashboard's time-off section lists it. Dates are ISO days. */
data class TimeOff(
    val id: String,
    val userId: String? = null,
    val displayName: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
)
