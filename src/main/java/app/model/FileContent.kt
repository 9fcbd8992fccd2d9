package app.model

/**
 * The file that a single file widget shows: where it lives (senderId, parentId and origin, the
 * folder's name) and when it was last changed (timestamp, epoch milliseconds).
 */
data class FileContent(
    val id: String,
    val senderId: String,
    val fileName: String,
    val timestamp: Long,
    val parentId: String? = null,
    val origin: String? = null,
)
