package com.quaranix.messenger.android.io.persistence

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
     * Stores the channels as the server sent them, with their members (`channel_contact`) and the
     * user's pin (`channel_pin`), which the channel list query joins. What the response does not
     * carry (the last message, the admins) keeps its stored value.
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
            val db = database.openHelper.writableDatabase
            channels.forEach { response ->
                db.execSQL("INSERT OR REPLACE INTO channel_pin (channelId, pinned) VALUES (?, ?)", arrayOf(response.id, response.pinned))
                db.execSQL("DELETE FROM channel_contact WHERE channelId = ?", arrayOf(response.id))
                response.members.forEach {
                    db.execSQL("INSERT INTO channel_contact (channelId, contactId, active, deleted) VALUES (?, ?, 1, 0)", arrayOf(response.id, it.id))
                }
            }
        })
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
