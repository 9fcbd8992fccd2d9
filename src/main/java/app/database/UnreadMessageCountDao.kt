package app.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import entity.UnreadMessageCount

@Dao
interface UnreadMessageCountDao {

    /** The number of unread chat messages over all channels. */
    @Query("SELECT COALESCE(SUM(count), 0) FROM unread_message_count")
    fun get(): LiveData<Int>

    /** Stores the count of its channel and user, replacing the one stored before. */
    @Upsert
    fun upsert(count: UnreadMessageCount)
}
