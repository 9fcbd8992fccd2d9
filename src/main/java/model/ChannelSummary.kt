package model

/**
 * A colleague or channel as shown in lists and mentions: its id and name.
 */
data class ChannelSummary(
    val id: String = "",
    val name: String = "",
    /** A blocked colleague can't be written to. */
    val isBlocked: Boolean = false,
    /** False until the colleague has signed in once. */
    val isActivated: Boolean = true,
) {
    companion object {
        /** Stands for a mention whose name matches no one. */
        @JvmField
        val EMPTY = ChannelSummary()

        /** No colleague yet (a screen's starting value). */
        val default: ChannelSummary get() = EMPTY
    }
}
