package chat

/**
 * The side of the message list a chat message is drawn on.
 */
enum class MessageAlignment {
    LEFT,
    RIGHT,
}
