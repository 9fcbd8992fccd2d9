/*
 * Wraps a chat message, taking both its id and message from it.
 */
package app.storage

import model.ChatMessage

data class NotificationMessage(private val message: ChatMessage) : ReflectionFactory() {
    override val id
        get() = message.id

    override fun getMessage() = message
}
