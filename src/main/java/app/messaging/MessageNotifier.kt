package app.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.chat.render.MessagePreviewRenderer
import bg.ChannelSummary
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import model.ChatMessage

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication: shows the notification
 * of a chat message, one per channel, which opens the channel through the launcher as a push does.
 */
class MessageNotifier {

    fun notify(context: Context, renderer: MessagePreviewRenderer, message: ChatMessage, channel: ChannelSummary) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.messaging_notification_channel), NotificationManager.IMPORTANCE_HIGH)
        )
        val open = Intent(context, MainActivity::class.java)
            .putExtra("eventType", "MESSAGE")
            .putExtra("target", """{"params":{"id":"${channel.id}"}}""")
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(channel.name)
            .setContentText(renderer.render(message, channel))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, channel.id.hashCode(), open,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        NotificationManagerCompat.from(context).notify(channel.id.hashCode(), notification)
    }

    companion object {
        /** The preview text of a message of the channel named channelName, as lists and notifications show it. */
        fun MessagePreviewRenderer.preview(message: MessageResponse, channelName: String?): String? =
            render(message.toChatMessage(), ChannelSummary(message.channelId, channelName, null, null))?.toString()

        fun MessageResponse.toChatMessage() = ChatMessage(id, channelId, authorId, this.message, created, deleted = deleted, hasAttachment = attachments.isNotEmpty())

        const val CHANNEL_ID = "chat_messages"
    }
}
