/*
 * Turns a chat message into display text. System notifications (member join, leave, disabled, name
 * change) are filled into localized templates with the sender's name, and any other message
 * returns its own text.
 */
package app.chat.render

import android.content.res.Resources
import model.ChatMessage
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.NotificationType

class NotificationTextFormatter(private val resources: Resources) {

    fun notificationText(message: ChatMessage): String? {
        val type = message.notificationType
        return if (type != null) {
            val displayName = message.senderName
            // NameChange is the only template with a second argument, otherName. An unknown type
            // shows its raw type value. If the selected value is null, the trailing elvis falls
            // back to message.text.
            when (type) {
                is NotificationType.MemberJoin ->
                    resources.getString(R.string.messaging_notification_member_join, displayName)
                is NotificationType.MemberLeave ->
                    resources.getString(R.string.messaging_notification_member_leave, displayName)
                is NotificationType.MemberDisabled ->
                    resources.getString(R.string.messaging_notification_member_disabled, displayName)
                is NotificationType.NameChange ->
                    resources.getString(R.string.messaging_notification_name_change, displayName, message.otherName)
                is NotificationType.UnknownNotificationType -> type.type
            } ?: message.text
        } else {
            message.text
        }
    }
}
