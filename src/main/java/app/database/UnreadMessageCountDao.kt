package app.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface UnreadMessageCountDao {

    /** The number of unread chat messages over all channels. */
    @Query("SELECT SUM(unreadCount) FROM channel")
    fun get(): LiveData<Int>
}
