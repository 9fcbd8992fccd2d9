package com.quaranix.messenger.android.io.network

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.analytics.UserHelper
import app.db.MessagesDaoWrapper
import app.di.AppComponent
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.model.receive.BackendVersion
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import okhttp3.OkHttpClient
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompMessage
import java.io.IOException

/**
 * The bound service that holds the app's STOMP WebSocket (wss://{domain}/websocket) while a
 * signed-in user has the app open. AppSessionTracker binds it on resume and unbinds it a few
 * seconds after the last pause; the socket is connected on create and closed on destroy.
 */
class WebSocketService : Service() {

    /** What a local bind returns: the service itself. */
    class LocalBinder(val service: WebSocketService) : Binder()

    /** What the service knows of the server it is connected to. */
    data class BackendInfo(val backendVersion: BackendVersion?)

    private val binder = LocalBinder(this)

    lateinit var sharedPrefsStorage: SharedPrefsStorage
    lateinit var client: StompClient
    lateinit var channelStatusUpdatedResponseConverter: ChannelStatusUpdatedResponseConverter
    lateinit var messageDaoWrapper: MessagesDaoWrapper
    private lateinit var channelStore: ChannelStore

    override fun onCreate() {
        super.onCreate()
        val component = (application as CoyoApplication).generatedComponent() as AppComponent
        sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
        channelStore = ChannelStore(component.coyoDatabaseProvider.get() as CoyoDatabase)
        channelStatusUpdatedResponseConverter = ChannelStatusUpdatedResponseConverter(UserHelper(this, sharedPrefsStorage))
        messageDaoWrapper = component.messagesDaoWrapperProvider.get() as MessagesDaoWrapper
        client = StompClient(component.okHttpClientProvider.get() as OkHttpClient, "wss://${sharedPrefsStorage.getDomain()}/websocket")
        client.connect()
    }

    override fun onDestroy() {
        client.disconnect()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** The stored channels and unread counts that the socket's channel events update. */
    fun channelStore(): ChannelStore = channelStore

    fun backendInfo(): BackendInfo = BackendInfo(sharedPrefsStorage.getBackendVersion())

    /** A frame the server sent for a subscription; an ERROR frame fails the subscription. */
    fun handleSubscriptionException(message: StompMessage): Any? {
        if (message.stompCommand == "ERROR") {
            throw IOException(message.findHeader("message") ?: "Subscription failed")
        }
        return message
    }
}
