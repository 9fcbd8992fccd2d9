package app.analytics

/**
 * The chat channel the user has open, or null. AppSessionTracker sets it as channel screens resume
 * and pause.
 */
class ActiveChannel {
    var channelId: String? = null

    /** The ids of the members typing in the open channel, as the socket tells. */
    val typingUsers = androidx.lifecycle.MutableLiveData<Set<String>>(emptySet())

    /** The same value, under the name AppModule fills it by. */
    var channel: String?
        get() = channelId
        set(value) {
            channelId = value
        }
}
