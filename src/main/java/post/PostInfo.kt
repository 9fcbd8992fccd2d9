package post

/**
 * What the share screen shows of the item being shared.
 */
data class PostInfo(
    val id: String,
    val type: String,
    val authorId: String,
    val authorName: String,
    val authorImageUrl: String,
    val senderName: String,
    val text: String,
    val imageUrl: String,
    val created: String,
    val url: String,
)
