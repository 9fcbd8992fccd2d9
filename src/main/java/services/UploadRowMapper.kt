package services

import queries.AttachmentUploadRow

/**
 * Maps query rows to what a list shows; kind picks the rows.
 */
class UploadRowMapper(private val kind: Int) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rows: Any): Any = when (kind) {
        // The pending-upload strip shows the uploads themselves.
        10 -> (rows as List<AttachmentUploadRow>).map { it.upload }
        else -> throw IllegalArgumentException("Unknown row mapper kind $kind")
    }
}
