/*
 * Identifies a file by sender id and file id, compared by value.
 */
package documents

data class DocumentsAppFileIdentifier(
    val senderId: String,
    val fileId: String,
)
