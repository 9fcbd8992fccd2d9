package daowrapper

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.InvalidationTracker
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The chat attachments stored on the device: the attachment table, which MessagesDaoWrapper fills
 * from the messages. observeById emits an attachment now and on every change of the table;
 * FileTransferWorker stores the web links it resolves.
 */
class AttachmentDaoWrapper(private val database: CoyoDatabase) {

    /** Sets the link of a stored attachment; an unknown id changes nothing. */
    fun updateAttachmentLink(link: String, id: String) = database.runInTransaction(Runnable {
        val values = ContentValues().apply { put("link", link) }
        database.openHelper.writableDatabase.update("attachment", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(id))
    })

    fun observeById(id: String): Observable<Attachment> = Observable.create<Attachment> { emitter ->
        val observer = object : InvalidationTracker.Observer("attachment") {
            override fun onInvalidated(tables: Set<String>) {
                find(id)?.let(emitter::onNext)
            }
        }
        database.invalidationTracker.addObserver(observer)
        emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
        find(id)?.let(emitter::onNext)
    }.subscribeOn(Schedulers.io())

    private fun find(id: String): Attachment? = database.query("SELECT * FROM attachment WHERE id = ?", arrayOf(id)).use { c ->
        fun string(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
        if (!c.moveToFirst()) null
        else Attachment(id, string("name"), string("mimeType"), size = string("size")?.toLong(), fileId = string("fileId"), link = string("link"))
    }
}
