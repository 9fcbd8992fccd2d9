package app.search.filter

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Channel
import io.reactivex.Maybe

@Dao
interface ChannelDao {

    /** Completes empty when no channel has this id. */
    @Query("SELECT * FROM channel WHERE id = :id")
    fun findChannel(id: String): Maybe<Channel>

    /** The channels that are not deleted, most recently updated first; emits again on each change. */
    @Query("SELECT * FROM channel WHERE deleted = 0 ORDER BY updated DESC")
    fun observeChannels(): LiveData<List<Channel>>
}
