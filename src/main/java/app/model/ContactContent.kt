package app.model

/**
 * The colleague that a user profile widget shows.
 */
data class ContactContent(
    val userId: String,
    val displayName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val department: String? = null,
    val avatarUrl: String? = null,
    val presence: String? = null,
    val externalWorkspaceMember: Boolean = false,
)
