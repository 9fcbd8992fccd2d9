/*
 * Keeps the local record of file uploads per channel. insert writes an upload and its channel link
 * together; changeState and markUploaded move uploadState through the constants below; uploadedFor
 * lists a channel's uploaded files that no message holds, and attach stamps their attachmentId so
 * they leave that list. Every write runs inside runInTransaction on one writable handle.
 */
package app.messaging

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Reads and writes the file_upload table of the given database, and attachment_upload, which ties
 * an upload to its channel and, once sent, to the attachment it became.
 */
class FileUploadDao(val database: RoomDatabase) {

    /**
     * Looked up on each use; all writes go through this handle, while reads use database.query.
     */
    private val db get() = database.openHelper.writableDatabase

    /**
     * Both rows are written in one transaction, so a failure leaves neither; CONFLICT_REPLACE lets
     * a repeated id overwrite its rows instead of throwing.
     */
    fun insert(upload: FileUpload, channelId: String) = database.runInTransaction(Runnable {
        val values = ContentValues()
        values.put("id", upload.id)
        values.put("serverUid", upload.serverUid)
        values.put("localUri", upload.localUri)
        values.put("filename", upload.filename)
        values.put("contentType", upload.contentType)
        values.put("length", upload.length)
        values.put("created", upload.created)
        values.put("uploaded", upload.uploaded)
        values.put("uploadState", upload.uploadState)
        values.put("sendOriginalFile", upload.sendOriginalFile)
        db.insert("file_upload", SQLiteDatabase.CONFLICT_REPLACE, values)
        val link = ContentValues()
        link.put("id", upload.id)
        link.put("channelId", channelId)
        db.insert("attachment_upload", SQLiteDatabase.CONFLICT_REPLACE, link)
    })

    /** Moves the upload from state from to state to; false when it wasn't in state from. */
    fun changeState(id: String, from: String, to: String): Boolean = database.runInTransaction(Callable {
        val values = ContentValues()
        values.put("uploadState", to)
        // Acts as compare-and-set: because the WHERE clause also checks the current state, when
        // two callers move one row from PENDING to UPLOADING, only the first gets true.
        db.update("file_upload", SQLiteDatabase.CONFLICT_NONE, values, "id = ? AND uploadState = ?", arrayOf(id, from)) == 1
    })

    fun markUploaded(id: String, serverUid: String) = database.runInTransaction(Runnable {
        val values = ContentValues()
        values.put("serverUid", serverUid)
        values.put("uploaded", System.currentTimeMillis())
        // Unlike changeState, no current state is checked, so a FAILED or PENDING row also becomes
        // UPLOADED; uploaded holds epoch milliseconds.
        values.put("uploadState", UPLOADED)
        db.update("file_upload", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(id))
    })

    /**
     * Null when no link row has this id, for example after delete.
     */
    fun channelOf(id: String): String? =
        database.query("SELECT channelId FROM attachment_upload WHERE id = ?", arrayOf(id)).use { if (it.moveToFirst()) it.getString(0) else null }

    /** The channel's uploaded files that no message carries yet: upload id to server id. */
    fun uploadedFor(channelId: String): Map<String, String> = database.query(
        "SELECT file_upload.id, file_upload.serverUid FROM attachment_upload JOIN file_upload ON attachment_upload.id = file_upload.id " +
            "WHERE attachment_upload.channelId = ? AND attachment_upload.attachmentId IS NULL AND file_upload.uploadState = ? ORDER BY file_upload.created",
        arrayOf(channelId, UPLOADED)
    ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap() }

    /** The uploads are attachments of a sent message now: they leave the channel's pending uploads. */
    fun attach(uploads: Map<String, String>) = database.runInTransaction(Runnable {
        // Keys are upload ids and values are server ids, the shape uploadedFor returns; an id with
        // no link row updates nothing.
        uploads.forEach { (id, serverUid) ->
            val values = ContentValues()
            values.put("attachmentId", serverUid)
            db.update("attachment_upload", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(id))
        }
    })

    /**
     * Both rows go in one transaction, so an upload never outlives its link; an unknown id deletes
     * nothing.
     */
    fun delete(id: String) = database.runInTransaction(Runnable {
        db.delete("attachment_upload", "id = ?", arrayOf(id))
        db.delete("file_upload", "id = ?", arrayOf(id))
    })

    /**
     * The states written and matched here; uploadedFor picks only UPLOADED rows.
     */
    companion object {
        const val PENDING = "PENDING"
        const val UPLOADING = "UPLOADING"
        const val FAILED = "FAILED"
        const val UPLOADED = "UPLOADED"
    }

    /** query stays acquired: its owner runs it again on each change of the table. */
    fun readPendingUploads(query: RoomSQLiteQuery): List<FileUpload> {
        val cursor = database.query(query, null)
        try {
            val uploads = ArrayList<FileUpload>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are found by name, so the query may select them in any order, but a
                // missing one makes getColumnIndexOrThrow throw.
                fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                fun long(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
                // A NULL length or created reads as 0, any non-zero sendOriginalFile reads as
                // true, and a NULL id throws at !!.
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
            // The cursor closes whether the loop returns or throws.
            cursor.close()
        }
    }
}
