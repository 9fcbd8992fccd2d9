package dao

import androidx.room.Dao
import androidx.room.Query

/** The stored chat messages (`message` table). */
@Dao
interface MessageDao {

    /** Deletes every message of the channel. */
    @Query("DELETE FROM message WHERE channelId = :channelId")
    fun deleteByChannel(channelId: String)
}
