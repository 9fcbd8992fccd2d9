package app.channel

/**
 * Where the message list scrolls once its next page arrives.
 */
enum class ShowAttachmentsMode {
    NONE, SCROLL_TO_LAST_MESSAGE, SCROLL_TO_FIRST_UNREAD_MESSAGE
}
