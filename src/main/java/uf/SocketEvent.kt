/*
 * Maps the event string of a WebSocket frame to a constant. fromValue looks for an exact,
 * case-sensitive match: "typing" gives Typing, while "Typing" or any unknown string throws
 * IllegalArgumentException, which callers have to handle.
 */
package uf

/**
 * The event of a WebSocket frame, by the string the server sends.
 */
enum class SocketEvent(val value: String) {
    MessageCreated("messageCreated"),
    MessageUpdated("messageUpdated"),
    ChannelSeenUpdated("channelSeenUpdated"),
    ChannelUpdated("channelUpdated"),
    ChannelLeave("channelLeave"),
    Typing("typing"),
    CommentCreated("commentCreated"),
    Updated("updated"),
    Deleted("deleted"),
    Reported("reported"),
    TimelinePollUpdated("timelinePollUpdated");

    companion object {
        fun fromValue(value: String): SocketEvent =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown socket event $value")
    }
}
