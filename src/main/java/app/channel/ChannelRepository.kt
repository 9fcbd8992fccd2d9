package app.channel

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication.
 */
class ChannelRepository {

    private val summaries = java.util.concurrent.ConcurrentHashMap<String, model.ChannelSummary>()

    /**
     * The known colleague or channel with this name, null when none is known.
     */
    fun findByName(name: String): model.ChannelSummary? = summaries[name]
}
