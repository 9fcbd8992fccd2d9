package te

/**
 * The contact card as the editor holds it while it is changed.
 */
data class ContactDraft(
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
