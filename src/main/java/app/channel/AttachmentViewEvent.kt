/*
 * Channel event carrying an attachment to view, printed as View(attachment=...).
 */
package app.channel

import com.quaranix.messenger.android.io.persistence.data.Attachment

data class AttachmentViewEvent(
  val attachment: Attachment
) : ChannelViewEvent() {
  override fun toString(): String = "View(attachment=$attachment)"
}
