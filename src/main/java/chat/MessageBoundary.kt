package chat

/**
 * Whether a chat message begins (or ends) a run of messages by one author.
 */
enum class MessageBoundary {
    INSIDE,
    EDGE,
}
