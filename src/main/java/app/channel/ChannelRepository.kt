package app.channel

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication.
 */
class ChannelRepository {

    /**
     * The colleague mentioned under this name; no colleague store is kept on the device, so it
     * carries the name only, and a blank name finds no one.
     */
    fun findByName(name: String): model.ChannelSummary? = if (name.isBlank()) null else model.ChannelSummary(name = name)
}
