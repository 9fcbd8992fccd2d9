/*
 * Pairs a chat message with a list of upload attachments; EMPTY holds ChatMessage.EMPTY and no
 * uploads.
 */
package app.channel

import model.ChatMessage
import com.quaranix.messenger.android.io.persistence.data.Attachment

data class MessageWithUploads(val message: ChatMessage, val uploads: List<Attachment>) {
    companion object {
        val EMPTY = MessageWithUploads(
                message = ChatMessage.EMPTY,
                uploads = emptyList()
        )
    }
}
