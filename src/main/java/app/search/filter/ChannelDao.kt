package app.search.filter

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.paging.DataSource
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.quaranix.messenger.android.feature.home.channellist.ChannelRow
import androidx.room.Upsert
import com.quaranix.messenger.android.io.persistence.data.Channel
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface ChannelDao {

    /** Completes empty when no channel has this id. */
    @Query("SELECT * FROM channel WHERE id = :id")
    fun findChannel(id: String): Maybe<Channel>

    /** The channel with this id, read again on each change of the channel table; Channel.empty() while none is stored. */
    fun observeChannel(id: String): Flowable<Channel>

    /** The channels that are not deleted, most recently updated first; emits again on each change. */
    @Query("SELECT * FROM channel WHERE deleted = 0 ORDER BY updated DESC")
    fun observeChannels(): LiveData<List<Channel>>

    /** Stores the channels, replacing the rows with the same ids. */
    @Upsert
    fun upsertChannels(channels: List<Channel>)

    /** Marks the channel deleted; its row stays for the rows that refer to it. */
    @Query("UPDATE channel SET deleted = 1 WHERE id = :id")
    fun markDeleted(id: String)

    /** The rows of a channel list query (see ChannelListViewModel), paged; read again when a table the query joins changes. */
    @RawQuery(observedEntities = [Channel::class])
    fun getChannels(query: SupportSQLiteQuery): DataSource.Factory<Int, ChannelRow>
}
