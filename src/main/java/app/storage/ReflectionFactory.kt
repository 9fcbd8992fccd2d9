package app.storage

import model.ChatMessage

/**
 * A row of a channel's message list that wraps one chat message; id is the message's id.
 */
abstract class ReflectionFactory {
    abstract val id: String?

    abstract fun getMessage(): ChatMessage

    fun message(): ChatMessage = getMessage()
}
