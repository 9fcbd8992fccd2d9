/*
 * Pairs a chat message with its channel summary, its layout boundary and alignment values, and its
 * attachment; both id and getMessage come from the wrapped message.
 */
package app.storage

import chat.MessageAlignment
import chat.MessageBoundary

import com.quaranix.messenger.android.io.persistence.data.Attachment

import model.ChannelSummary
import model.ChatMessage

/**
 * Because selected is a constructor var, toggling it changes this data class's equals and
 * hashCode.
 */
data class ChannelMessage(
    private val message: ChatMessage,
    val contact: ChannelSummary,

    val isBeginningOf: MessageBoundary,
    val isEndOf: MessageBoundary,
    val alignment: MessageAlignment,
    val attachment: Attachment,

    var selected: Boolean = false
) : ReflectionFactory() {
    override val id
        get() = message.id

    override fun getMessage() = message
}
