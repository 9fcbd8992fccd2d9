package app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Message
import dao.ChannelDataDaoImpl
import dao.MessageDao

/**
 * Access to the stored chat messages, made by AppComponent for ChannelMessageScope. A message the
 * app sends is stored under a local id with no serverId until the server has it; the server's
 * answer carries that id back as clientMessageId and replaces the row.
 */
class MessagesDaoWrapper(val database: CoyoDatabase) {

    val messageDao: MessageDao = database.messageDao()

    val dao: MessagesDaoWrapper get() = this

    /** The channel members; its callers run its prepared delete inline. */
    val channelDataDao: ChannelDataDaoImpl = database.channelDataDao() as ChannelDataDaoImpl

    /** The channel's messages, newest first; emits again on each change of the message table. */
    fun observeMessages(channelId: String): LiveData<List<Message>> =
        database.invalidationTracker.createLiveData(arrayOf("message"), false) { messages(channelId) }

    /** The same, each message with its files in the order the server sent them. */
    fun observeMessagesWithAttachments(channelId: String): LiveData<List<Pair<Message, List<Attachment>>>> =
        database.invalidationTracker.createLiveData(arrayOf("message", "message_attachment"), false) {
            messages(channelId).map { it to if (it.hasAttachments) attachments(it.id) else emptyList() }
        }

    private fun attachments(messageId: String): List<Attachment> = database.query(
        "SELECT attachment.* FROM attachment JOIN message_attachment ON attachment.id = message_attachment.attachmentId " +
            "WHERE message_attachment.messageId = ? ORDER BY message_attachment.rowid", arrayOf(messageId)
    ).use { c ->
        generateSequence {
            if (!c.moveToNext()) null
            else Attachment(c.getString(c.getColumnIndexOrThrow("id")), c.string("name"), c.string("mimeType"),
                size = c.getColumnIndexOrThrow("size").let { if (c.isNull(it)) null else c.getLong(it) },
                fileId = c.string("fileId"), link = c.string("link"))
        }.toList()
    }

    fun messages(channelId: String): List<Message> =
        read("SELECT * FROM message WHERE channelId = ? ORDER BY created DESC, updatedId DESC", channelId)

    /** The messages the server doesn't have yet, oldest first. */
    fun unsent(): List<Message> = read("SELECT * FROM message WHERE serverId IS NULL AND syncingState IS NOT ? ORDER BY created", SENDING)

    /** The lowest and highest updatedId of the channel's stored messages; the default channel when none is stored. */
    fun bounds(channelId: String): app.messaging.Channel =
        database.query("SELECT MIN(updatedId), MAX(updatedId) FROM message WHERE channelId = ? AND serverId IS NOT NULL", arrayOf(channelId)).use {
            if (it.moveToFirst() && !it.isNull(0)) app.messaging.Channel(it.getLong(0), it.getLong(1)) else app.messaging.SqlQuery.defaultChannel()
        }

    /** Stores the messages as the server sent them. */
    fun save(messages: List<MessageResponse>) = database.runInTransaction(Runnable {
        messages.forEach {
            val id = it.clientMessageId ?: it.id
            insert(Message(id, it.id, it.channelId, it.message, null, null, null, it.created,
                it.authorId, it.updatedId, null, it.attachments.isNotEmpty(), it.deleted))
            val db = database.openHelper.writableDatabase
            it.attachments.forEach { attachment ->
                val values = ContentValues()
                values.put("id", attachment.id)
                values.put("name", attachment.name)
                values.put("mimeType", attachment.mimeType)
                values.put("size", attachment.size)
                values.put("fileId", attachment.fileId)
                values.put("link", attachment.link)
                db.insert("attachment", SQLiteDatabase.CONFLICT_REPLACE, values)
                val link = ContentValues()
                link.put("messageId", id)
                link.put("attachmentId", attachment.id)
                db.insert("message_attachment", SQLiteDatabase.CONFLICT_IGNORE, link)
            }
        }
    })

    fun insert(message: Message) = database.runInTransaction(Runnable {
        val values = ContentValues()
        values.put("id", message.id)
        values.put("serverId", message.serverId)
        values.put("channelId", message.channelId)
        values.put("message", message.message)
        values.put("notificationType", message.notificationType)
        values.put("notificationArg1", message.notificationArg1)
        values.put("notificationArg2", message.notificationArg2)
        values.put("created", message.created)
        values.put("contact", message.contact)
        values.put("updatedId", message.updatedId)
        values.put("syncingState", message.syncingState)
        values.put("hasAttachments", message.hasAttachments)
        values.put("deleted", message.deleted)
        database.openHelper.writableDatabase.insert("message", SQLiteDatabase.CONFLICT_REPLACE, values)
    })

    private fun read(sql: String, vararg args: String): List<Message> = database.query(sql, args).use { cursor ->
        generateSequence { if (cursor.moveToNext()) row(cursor) else null }.toList()
    }

    private fun row(c: Cursor) = Message(
        c.getString(c.getColumnIndexOrThrow("id")), c.string("serverId"), c.getString(c.getColumnIndexOrThrow("channelId")),
        c.string("message"), c.string("notificationType"), c.string("notificationArg1"), c.string("notificationArg2"),
        c.getLong(c.getColumnIndexOrThrow("created")), c.string("contact"),
        c.getColumnIndexOrThrow("updatedId").let { if (c.isNull(it)) null else c.getLong(it) }, c.string("syncingState"),
        c.getInt(c.getColumnIndexOrThrow("hasAttachments")) != 0, c.getInt(c.getColumnIndexOrThrow("deleted")) != 0
    )

    private fun Cursor.string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
}

/** The syncingState of a message while its sender sends it: the sync leaves it to that sender. */
const val SENDING = "SENDING"
