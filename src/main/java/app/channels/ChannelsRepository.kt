package app.channels

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.ChannelStore
import io.reactivex.Single
import java.util.concurrent.CancellationException
import messaging.MessagesSyncer
import model.ChannelSummary
import retrofit2.HttpException

/**
 * The chat channels held on the server, reached through channelApi; channelStore keeps the fetched ones.
 */
class ChannelsRepository(val channelApi: ChannelApi, val channelStore: ChannelStore) {

    /**
     * Creates a group chat named name with members. The answer only counts while syncer runs:
     * a syncer stopped before it arrives ends the Single with CancellationException.
     */
    fun createGroupChannel(name: String, members: List<ChannelSummary>, syncer: MessagesSyncer): Single<ChannelResponse> =
        channelApi.createChannel(CreateChannelRequest(name, "GROUP", members.map { it.id }))
            .map { response ->
                if (syncer.isStopped) throw CancellationException("channel creation stopped")
                response.body() ?: throw HttpException(response)
            }
}

/** The body of a channel creation: type "GROUP" or "SINGLE", and the other members' ids. */
data class CreateChannelRequest(val name: String?, val type: String, val memberIds: List<String>)
