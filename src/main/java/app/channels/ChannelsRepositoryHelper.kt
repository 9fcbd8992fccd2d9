package app.channels

import com.quaranix.messenger.android.io.model.receive.ChannelResponse

/**
 * A step of an Rx chain over channelsRepository; kind 9 stores the fetched channel and hands it on.
 */
class ChannelsRepositoryHelper(val channelsRepository: ChannelsRepository, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = p1.also { channelsRepository.channelStore.saveChannels(listOf(p1 as ChannelResponse)) }
}
