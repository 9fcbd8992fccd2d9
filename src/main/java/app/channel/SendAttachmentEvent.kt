/*
 * Wraps an attachment in an AttachmentEvent whose toString labels it Send.
 */
package app.channel

import com.quaranix.messenger.android.io.persistence.data.Attachment

data class SendAttachmentEvent(val attachment: Attachment) : AttachmentEvent() {
    override fun toString(): String = "Send(attachment=$attachment)"
}
