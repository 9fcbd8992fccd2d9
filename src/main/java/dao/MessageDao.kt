package dao

import androidx.room.Dao
import androidx.room.Query

/** The stored chat messages (`message` table). */
@Dao
interface MessageDao {

    /** Deletes every message of the channel. */
    @Query("DELETE FROM message WHERE channelId = :channelId")
    fun deleteByChannel(channelId: String)

    /** Sets the channel's unread counts to none. */
    @Query("UPDATE unread_message_count SET count = 0 WHERE channelId = :channelId")
    fun clearReadState(channelId: String)
}
