package app.response

/**
 * The share through which a timeline item reached the user.
 */
data class RelevantShare(
    val id: String,
    val unread: Boolean? = null,
    val stickyExpiry: Long? = null,
)
