/*
 * Builds the one-line preview text for a chat message. render handles deleted messages first and
 * returns a fixed localized string for them. For other messages it builds a prefix: the shared_you
 * string when the current user sent the message, otherwise the channel name. An attachment message
 * becomes a line containing a placeholder key, which addAttachmentIcon then covers with an inline
 * paperclip image. Any other message gets its body from NotificationTextFormatter.
 * createAttachmentText writes the key before addAttachmentIcon searches for it.
 */
package app.chat.render

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import model.ChatMessage
import bg.ChannelSummary
import com.quaranix.JoDi.engage.android.R
import app.analytics.UserHelper
import app.analytics.DimensionUtils

class MessagePreviewRenderer(
    val baseRenderer: NotificationTextFormatter,
    val application: Context,
    val contactUtils: UserHelper
) {

    /**
     * Deleted and text-only messages come back as a plain String, but attachments come back as a
     * SpannableStringBuilder. Callers must keep the result as a CharSequence, or the icon span is
     * lost.
     */
    fun render(message: ChatMessage, channel: ChannelSummary?): CharSequence? {
        // Deleted messages skip both the prefix and the body. Only whether the current user sent
        // the message picks between the outgoing and incoming wording.
        if (message.deleted) {
            val senderId = message.senderId
            val deletedMessageFormat = if (contactUtils.isCurrentUser(senderId)) {
                R.string.messaging_outgoing_deleted_message
            } else {
                R.string.messaging_incoming_deleted_message
            }
            return application.getString(deletedMessageFormat)
        }
        // For a message from someone else in channel "Team", with colon_with_space resolving to ":
        // ", this gives "Team: ".
        val senderSen = createSenderPrefixSen(application, contactUtils, message, channel)

        val hasAttachment = message.hasAttachment
        val attachmentText = when (hasAttachment) {
            // Example: prefix "Team: " and blank text give "Team: :paperclip: " followed by the
            // shared_attachment string. The 11-character key starts at index 6, so the image span
            // covers indices 6 to 17.
            true -> SpannableStringBuilder(
                createAttachmentText(
                    context = application,
                    prefix = senderSen,
                    text = message.text,
                )
            ).addAttachmentIcon(application)
            else -> createContentText(baseRenderer, message, senderSen)
        }
        return attachmentText
    }

    private fun createSenderPrefixSen(
        context: Context,
        contacts: UserHelper,
        message: ChatMessage,
        channel: ChannelSummary?
    ): String {
        val senderName = if (contacts.isCurrentUser(message.senderId)) {
            val you = context.getString(R.string.shared_you)
            val colon = context.getString(R.string.colon_with_space)
            you + colon
        } else {
            val channelName = channel?.name
            when {
                // A null or blank channel name gives no prefix, so the preview starts directly
                // with the body.
                channelName == null || channelName.isBlank() -> ""
                else -> {
                    val colon = context.getString(R.string.colon_with_space)
                    channelName + colon
                }
            }
        }
        return senderName
    }

    private fun createAttachmentText(context: Context, prefix: String, text: String?): String {
        val attachmentText = when {
            // Whitespace-only text counts as absent and is replaced by the generic attachment
            // label.
            text == null || text.isBlank() -> context.getString(R.string.shared_attachment)
            else -> text
        }
        // The space after the key keeps the icon apart from the label once the image span covers
        // the key.
        return "$prefix$ATTACHMENT_ICON_KEY $attachmentText"
    }

    private fun createContentText(
        notificationFormatter: NotificationTextFormatter,
        message: ChatMessage,
        senderSen: String
    ): String? {
        val contentText = notificationFormatter.notificationText(message)
        // Only ordinary messages get the sender prefix. Notification messages receive the sender
        // name as a format argument inside NotificationTextFormatter.
        val preview = if (message.notificationType == null) senderSen + contentText else contentText
        return preview
    }

    // Replaces the placeholder key with the paperclip drawable.
    private fun SpannableStringBuilder.addAttachmentIcon(context: Context): SpannableStringBuilder {
        val icon = ContextCompat.getDrawable(context, R.drawable.shared_ic_paperclip)
        // If the drawable cannot be loaded, no span is set and the raw key text stays visible in
        // the preview.
        val position = indexOf(ATTACHMENT_ICON_KEY)
        icon?.let {
            val dimensionPx: Int = DimensionUtils.dpToPx(context, ATTACHMENT_ICON_SIZE_DP)
            with(it) {
                // Both sides come from ATTACHMENT_ICON_SIZE_DP (12 dp), with width converted
                // through the context and height through the system helper. Bounds start at 0,0,
                // so the image is drawn from the span's origin.
                setBounds(0, 0, dimensionPx, DimensionUtils.systemDpToPx(ATTACHMENT_ICON_SIZE_DP))
            }
            // ALIGN_BASELINE puts the icon on the text baseline. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge out of the span.
            setSpan(
                ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                position,
                position + ATTACHMENT_ICON_KEY.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return this
    }

    companion object {
        private const val ATTACHMENT_ICON_SIZE_DP = 12
        /**
         * The key stays as characters in the built text and is only covered visually by the image
         * span.
         */
        private const val ATTACHMENT_ICON_KEY = ":paperclip:"
    }
}
