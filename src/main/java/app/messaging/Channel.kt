package app.messaging

/**
 * The span of a channel's messages the app has stored: the lowest and highest updatedId.
 */
data class Channel(val firstUpdatedId: Long?, val lastUpdatedId: Long?)

object SqlQuery {
    private val DEFAULT = Channel(null, null)

    /** A channel with no stored messages. */
    fun defaultChannel(): Channel = DEFAULT
}
