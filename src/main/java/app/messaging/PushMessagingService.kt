package app.messaging

import android.os.Bundle
import app.analytics.ActiveChannel
import app.analytics.UserHelper
import app.channel.ChannelMessagesApi
import app.chat.render.MessagePreviewRenderer
import app.chat.render.NotificationTextFormatter
import app.di.AppComponent
import app.launch.FirebaseUtils
import app.messaging.MessageNotifier.Companion.toChatMessage
import app.storage.SharedPrefsStorage
import app.ui.callbacks.DispatchLambda
import bg.ChannelSummary
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.model.receive.EventType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking

/**
 * The push service's entry into the app: a new token is stored for the next sign-in's device
 * registration; a chat message push fetches its channel and shows the notification of the
 * channel's newest message, as the WebSocket does while the app is open (none for the user's own
 * message, a muted channel or the open channel). Pushes arrive off the main thread.
 */
class PushMessagingService : FirebaseMessagingService() {

    private val component get() = (application as CoyoApplication).generatedComponent() as AppComponent

    override fun onNewToken(token: String) {
        DispatchLambda(17, component.sharedPrefsStorageProvider.get(), {}).invoke(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val extras = Bundle().apply { message.data.forEach { (key, value) -> putString(key, value) } }
        val payload = FirebaseUtils(component.moshiProvider.get() as Moshi).parsePayload(extras) ?: return
        val channelId = payload.target?.params?.get("id")
        if (payload.eventType != EventType.MESSAGE || channelId == null) return
        if ((component.activeChannelProvider.get() as ActiveChannel).channelId == channelId) return
        val channel = runBlocking { runCatching { (component.channelMessagesApiProvider.get() as ChannelMessagesApi).getChannel(channelId).body() }.getOrNull() }
        val newest = channel?.lastMessage ?: return
        val users = UserHelper(this, component.sharedPrefsStorageProvider.get() as SharedPrefsStorage)
        if (channel.muted || newest.deleted || users.isCurrentUser(newest.authorId)) return
        (component.messageNotifierProvider.get() as MessageNotifier).notify(this, MessagePreviewRenderer(NotificationTextFormatter(resources), this, users),
            newest.toChatMessage(), ChannelSummary(channel.id, channel.name, null, null))
    }
}
