package app.analytics

/**
 * The chat channel the user has open, or null. AppSessionTracker sets it as channel screens resume
 * and pause.
 */
class ActiveChannel {
    var channelId: String? = null

    /** The same value, under the name AppModule fills it by. */
    var channel: String?
        get() = channelId
        set(value) {
            channelId = value
        }
}
