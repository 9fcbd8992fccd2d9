package bg

/**
 * A colleague's contact card as the contact editor saves it.
 */
data class Contact(
    val id: String,
    val name: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val email: String?,
    val phone: String?,
    val department: String?,
    val isActive: Boolean,
    val avatar: String?,
    val title: String?,
    val favorite: Boolean
)
