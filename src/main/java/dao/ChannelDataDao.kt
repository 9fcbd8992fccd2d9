package dao

import androidx.room.Dao
import androidx.room.Query

/** The data kept per channel besides its messages: its members (`channel_contact` table). */
@Dao
interface ChannelDataDao {

    /** Deletes the stored members of the channel. */
    @Query("DELETE FROM channel_contact WHERE channelId = :channelId")
    fun deleteByChannel(channelId: String)
}
