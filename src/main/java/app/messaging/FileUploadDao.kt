package app.messaging

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * Reads the file_upload table of the given database.
 */
class FileUploadDao(val database: RoomDatabase) {

    /** query stays acquired: its owner runs it again on each change of the table. */
    fun readPendingUploads(query: RoomSQLiteQuery): List<FileUpload> {
        val cursor = database.query(query, null)
        try {
            val uploads = ArrayList<FileUpload>(cursor.count)
            while (cursor.moveToNext()) {
                fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                fun long(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
                uploads.add(
                    FileUpload(
                        id = string("id")!!,
                        serverUid = string("serverUid"),
                        localUri = string("localUri"),
                        filename = string("filename"),
                        contentType = string("contentType"),
                        length = long("length") ?: 0L,
                        created = long("created") ?: 0L,
                        uploaded = long("uploaded"),
                        uploadState = string("uploadState"),
                        sendOriginalFile = (long("sendOriginalFile") ?: 0L) != 0L
                    )
                )
            }
            return uploads
        } finally {
            cursor.close()
        }
    }
}
