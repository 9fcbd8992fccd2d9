package app.messaging

/**
 * A file waiting for upload or uploaded, a row of the file_upload table.
 */
data class FileUpload(
    val id: String,
    val serverUid: String?,
    val localUri: String?,
    val filename: String?,
    val contentType: String?,
    val length: Long,
    val created: Long,
    val uploaded: Long?,
    val uploadState: String?,
    val sendOriginalFile: Boolean
) {
    val fileName: String? get() = filename
    val imageUrl: String? get() = localUri
}
