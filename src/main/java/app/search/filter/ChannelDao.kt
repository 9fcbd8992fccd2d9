package app.search.filter

import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Channel
import io.reactivex.Maybe

@Dao
interface ChannelDao {

    /** Completes empty when no channel has this id. */
    @Query("SELECT * FROM channel WHERE id = :id")
    fun findChannel(id: String): Maybe<Channel>
}
