package dao

import androidx.room.RoomSQLiteQuery
import app.messaging.FileUpload
import app.messaging.FileUploadDao
import java.util.concurrent.Callable

/**
 * Runs a file_upload query for a LiveData that Room's invalidation tracker re-runs; kind tells
 * the call sites apart.
 */
class FileUploadQueryCallable(
    val dao: FileUploadDao,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<List<FileUpload>?> {

    override fun call(): List<FileUpload> = dao.readPendingUploads(query)
}
