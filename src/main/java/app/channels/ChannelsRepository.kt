package app.channels

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.ChannelStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CancellationException
import messaging.MessagesSyncer
import model.ChannelSummary
import retrofit2.HttpException
import retrofit2.Response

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
            .doOnSuccess { createdChannel = it }
            .observeOn(AndroidSchedulers.mainThread())

    /** The group chat made last, until the screen that asked for it opens it. */
    @Volatile
    var createdChannel: ChannelResponse? = null

    /** The one-to-one chat with contact: the one there is, or a new one. */
    fun createSingleChannel(contact: ChannelSummary): Single<ChannelResponse> =
        channelApi.createChannel(CreateChannelRequest(null, "SINGLE", listOf(contact.id)))
            .map { response -> response.body() ?: throw HttpException(response) }
            .observeOn(AndroidSchedulers.mainThread())

    fun archiveChannel(id: String): Single<Response<Unit>> =
        channelApi.archiveChannel(id).observeOn(AndroidSchedulers.mainThread())

    fun loadChannel(id: String): Single<ChannelResponse> =
        channelApi.getChannel(id).map { response -> response.body() ?: throw HttpException(response) }
            .observeOn(AndroidSchedulers.mainThread())
}

/** The body of a channel creation: type "GROUP" or "SINGLE", and the other members' ids. */
data class CreateChannelRequest(val name: String?, val type: String, val memberIds: List<String>)
