package app.model

/**
 * State of the running process's session: the channel it holds as active, null when none.
 */
class AppSession {
    @Volatile
    var channelId: String? = null

    val active: String?
        get() = channelId

    companion object {
        private val current = AppSession()

        @JvmStatic
        fun current(): AppSession = current
    }
}
