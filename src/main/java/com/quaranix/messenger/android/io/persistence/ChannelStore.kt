package com.quaranix.messenger.android.io.persistence

import androidx.lifecycle.LiveData
import app.database.UnreadMessageCountDao
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.data.Channel

/**
 * The stored chat channels and the user's unread counts in them, as the web socket events update
 * them. Every call touches the database, so none may run on the main thread.
 */
class ChannelStore(private val database: CoyoDatabase) {

    val unreadCounts: UnreadMessageCountDao = database.unreadMessageCountDao()

    /**
     * Stores the channels as the server sent them. What the response does not carry (the last
     * message, the admins) keeps its stored value.
     */
    fun saveChannels(channels: List<ChannelResponse>) {
        val channelDao = database.channelDao()
        database.runInTransaction(Runnable {
            channelDao.upsertChannels(channels.map { response ->
                val stored = channelDao.findChannel(response.id).blockingGet()
                Channel(
                    id = response.id,
                    type = response.type,
                    name = response.name,
                    updated = response.updated,
                    updatedId = response.updatedId,
                    message = stored?.message,
                    admins = stored?.admins,
                    deleted = response.deleted,
                    muted = response.muted,
                )
            })
        })
    }

    /**
     * The channels that are not deleted, most recently updated first; emits again on each change.
     * The query is built anew for each run, so no pooled statement is shared with other queries.
     */
    fun observeChannels(): LiveData<List<Channel>> = database.invalidationTracker.createLiveData(arrayOf("channel"), false) {
        database.query("SELECT * FROM channel WHERE deleted = 0 ORDER BY updated DESC", null).use { c ->
            fun long(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getLong(it) }
            fun string(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
            generateSequence {
                if (!c.moveToNext()) null else Channel(string("id")!!, string("type"), string("name"), long("updated"), long("updatedId"),
                    string("message"), string("admins"), long("deleted") == 1L, long("muted")?.let { it == 1L })
            }.toList()
        }
    }

    /** Sets the preview text of the channel's last message that the channel list shows. */
    fun setPreview(channelId: String, preview: String?) {
        database.runInTransaction(Runnable {
            database.openHelper.writableDatabase.execSQL("UPDATE channel SET message = ? WHERE id = ?", arrayOf(preview, channelId))
        })
    }

    /** Marks the channel deleted, so that it leaves the channel list. */
    fun removeChannel(id: String) = database.channelDao().markDeleted(id)
}
