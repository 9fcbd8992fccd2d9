package app.channels

/**
 * A step of an Rx chain over channelsRepository; kind 9 hands the fetched channel on as it is.
 */
class ChannelsRepositoryHelper(val channelsRepository: ChannelsRepository, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = p1
}
