package app.response

/**
 * Whether the user follows a timeline item.
 */
data class SubscriptionInfo(
    val subscribed: Boolean = false,
    val id: String? = null,
    val token: String? = null,
)
