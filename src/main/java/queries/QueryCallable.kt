package queries

import androidx.room.RoomSQLiteQuery
import app.messaging.FileUpload
import app.messaging.FileUploadDao
import java.util.concurrent.Callable

/**
 * Runs a prepared query on a DAO's database; kind picks the query's row shape.
 */
class QueryCallable(private val kind: Int, private val dao: Any, private val query: RoomSQLiteQuery) : Callable<Any> {

    override fun call(): Any = when (kind) {
        5 -> readAttachmentUploads(dao as FileUploadDao)
        else -> throw IllegalArgumentException("Unknown query kind $kind")
    }

    /**
     * Rows of attachment_upload joined with file_upload, with their columns prefixed by table.
     * The query stays acquired, since each table change runs it again.
     */
    private fun readAttachmentUploads(dao: FileUploadDao): List<AttachmentUploadRow> {
        val cursor = dao.database.query(query, null)
        try {
            val rows = ArrayList<AttachmentUploadRow>(cursor.count)
            while (cursor.moveToNext()) {
                fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                fun long(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
                rows.add(
                    AttachmentUploadRow(
                        id = string("attachment_upload_id")!!,
                        attachmentId = string("attachment_upload_attachmentId"),
                        channelId = string("attachment_upload_channelId"),
                        upload = FileUpload(
                            id = string("file_upload_id")!!,
                            serverUid = string("file_upload_serverUid"),
                            localUri = string("file_upload_localUri"),
                            filename = string("file_upload_filename"),
                            contentType = string("file_upload_contentType"),
                            length = long("file_upload_length") ?: 0L,
                            created = long("file_upload_created") ?: 0L,
                            uploaded = long("file_upload_uploaded"),
                            uploadState = string("file_upload_uploadState"),
                            sendOriginalFile = (long("file_upload_sendOriginalFile") ?: 0L) != 0L
                        )
                    )
                )
            }
            return rows
        } finally {
            cursor.close()
        }
    }
}

/**
 * A file upload meant for a chat channel, not yet attached to a message when attachmentId is null.
 */
data class AttachmentUploadRow(
    val id: String,
    val attachmentId: String?,
    val channelId: String?,
    val upload: FileUpload,
)
