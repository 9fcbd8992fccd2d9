/*
 * Keeps one STOMP client for the service's lifetime and turns the frames of the user's messaging
 * destination into typed events. onCreate takes its dependencies from the app component, connects,
 * and subscribes. Each frame passes through handleSubscriptionException to become an event object.
 * onMessagingEvent then runs on an IO thread, updating stored channels, messages and typing state
 * before publishing the event. Bound clients reach the service through LocalBinder and read
 * channelStore and backendInfo.
 */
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
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketNotificationResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.FileLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelinePollWebSocketResponse
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import app.ui.callbacks.DispatchLambda
import app.analytics.ActiveChannel
import app.chat.render.MessagePreviewRenderer
import app.chat.render.NotificationTextFormatter
import app.messaging.MessageNotifier
import app.messaging.MessageNotifier.Companion.preview
import app.messaging.MessageNotifier.Companion.toChatMessage
import bg.ChannelSummary
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketTypingResponse
import com.squareup.moshi.JsonAdapter
import uf.SocketEvent
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import com.quaranix.messenger.android.io.adapter.SocketEventAdapter
import com.quaranix.messenger.android.io.adapter.SocketItemTypeAdapter
import com.quaranix.messenger.android.io.adapter.SocketRouteAdapter
import com.quaranix.messenger.android.io.adapter.TargetTypeEnumAdapter
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelLeaveResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelUpdatedResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import timber.log.Timber
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompMessage
import java.io.IOException

/**
 * The bound service that holds the app's STOMP WebSocket (wss://{domain}/websocket) while a
 * signed-in user has the app open. AppSessionTracker binds it on resume and unbinds it a few
 * seconds after the last pause; the socket is connected on create and closed on destroy. Frames
 * are parsed by SocketAdapter; the user's messaging events update the stored channels and go on to
 * [events].
 */
class WebSocketService : Service() {

    /** What a local bind returns: the service itself. */
    class LocalBinder(val service: WebSocketService) : Binder()

    /** What the service knows of the server it is connected to. */
    data class BackendInfo(val backendVersion: BackendVersion?)

    /**
     * Created once with the service; onBind hands this same instance to every client.
     */
    private val binder = LocalBinder(this)

    /**
     * Every lateinit field is set in onCreate; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    lateinit var client: StompClient
    /**
     * Its storage (a UserHelper) is also what onMessage and the preview renderer use to decide
     * whether an author is the signed-in user.
     */
    lateinit var channelStatusUpdatedResponseConverter: ChannelStatusUpdatedResponseConverter
    lateinit var messageDaoWrapper: MessagesDaoWrapper
    private lateinit var channelStore: ChannelStore
    private lateinit var database: CoyoDatabase
    lateinit var socketAdapter: SocketAdapter
    /**
     * Used only when SocketAdapter yields a bare WebSocketBaseResponse whose event is Typing; the
     * same payload is then parsed again into WebSocketTypingResponse.
     */
    private lateinit var typingAdapter: JsonAdapter<WebSocketTypingResponse>
    private lateinit var activeChannel: ActiveChannel
    private lateinit var messageNotifier: MessageNotifier
    private lateinit var previewRenderer: MessagePreviewRenderer
    /**
     * The messaging subscription; null until onCreate subscribes, disposed in onDestroy.
     */
    private var messaging: Disposable? = null

    /** The parsed events of the user's messaging destination, as they arrive. */
    val events: PublishProcessor<Any> = PublishProcessor.create()

    override fun onCreate() {
        super.onCreate()
        // The casts assume the application is a CoyoApplication whose component is an
        // AppComponent; any other type throws ClassCastException here.
        val component = (application as CoyoApplication).generatedComponent() as AppComponent
        sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
        database = component.coyoDatabaseProvider.get() as CoyoDatabase
        // ChannelStore wraps the same database instance that onMessagingEvent and onMessage query
        // directly.
        channelStore = ChannelStore(database)
        channelStatusUpdatedResponseConverter = ChannelStatusUpdatedResponseConverter(UserHelper(this, sharedPrefsStorage))
        messageDaoWrapper = component.messagesDaoWrapperProvider.get() as MessagesDaoWrapper
        // The URL uses the domain stored when the service is created; a later domain change only
        // takes effect once the service is created again.
        client = StompClient(component.okHttpClientProvider.get() as OkHttpClient, "wss://${sharedPrefsStorage.getDomain()}/websocket")
        // The custom adapters are added before KotlinJsonAdapterFactory, so Moshi tries them first
        // for the types they handle.
        val moshi = Moshi.Builder().add(SocketRouteAdapter()).add(SocketEventAdapter()).add(SocketItemTypeAdapter())
            .add(TargetTypeEnumAdapter()).add(KotlinJsonAdapterFactory()).build()
        // Adapters are passed by position, one for each event class SocketAdapter can return;
        // typing events are parsed separately through typingAdapter.
        socketAdapter = SocketAdapter(moshi.adapter(WebSocketBaseResponse::class.java), moshi.adapter(WebSocketMessageCreatedResponse::class.java),
            moshi.adapter(WebSocketChannelStatusUpdatedResponse::class.java), moshi.adapter(WebSocketChannelUpdatedResponse::class.java),
            moshi.adapter(WebSocketChannelLeaveResponse::class.java), moshi.adapter(WebSocketPreviewStatusResponse::class.java),
            moshi.adapter(CommentWebSocketResponse.Created::class.java), moshi.adapter(CommentWebSocketResponse.Updated::class.java),
            moshi.adapter(CommentWebSocketResponse.Deleted::class.java), moshi.adapter(CommentWebSocketResponse.Reported::class.java),
            moshi.adapter(TimelineLikeWebSocketResponse.LikeResponse::class.java), moshi.adapter(CommentLikeWebSocketResponse.LikeResponse::class.java),
            moshi.adapter(TimelineLikeWebSocketResponse.UpdatedResponse::class.java), moshi.adapter(TimelineLikeWebSocketResponse.ItemDeletedResponse::class.java),
            moshi.adapter(TimelineLikeWebSocketResponse.ItemReportedResponse::class.java), moshi.adapter(WebSocketNotificationResponse::class.java),
            moshi.adapter(TimelineLikeWebSocketResponse.ItemCreated::class.java), moshi.adapter(TimelinePollWebSocketResponse.Updated::class.java),
            moshi.adapter(FileLikeWebSocketResponse.LikeResponse::class.java))
        typingAdapter = moshi.adapter(WebSocketTypingResponse::class.java)
        activeChannel = component.activeChannelProvider.get() as ActiveChannel
        messageNotifier = component.messageNotifierProvider.get() as MessageNotifier
        // Shares the converter's UserHelper, so previews and notifications agree with onMessage on
        // who the signed-in user is.
        previewRenderer = MessagePreviewRenderer(NotificationTextFormatter(resources), this, channelStatusUpdatedResponseConverter.storage)
        client.connect()
        // map converts each frame to an event before it is handled on the IO scheduler, where the
        // blocking DAO calls below may run. An exception from handleSubscriptionException ends
        // this stream and is only logged; the service does not subscribe again.
        messaging = client.topic(MESSAGING_DESTINATION, emptyList())
            .map(::handleSubscriptionException)
            .observeOn(Schedulers.io())
            .subscribe(::onMessagingEvent) { Timber.e(it) }
    }

    /**
     * Applies the local effects of the known event types and then publishes the event, whether or
     * not it was recognised.
     */
    private fun onMessagingEvent(event: Any) {
        // The when has no else branch, so unrecognised events, including raw StompMessage frames,
        // are only published. A leave event is only dispatched when its channel is still stored.
        when (event) {
            is WebSocketChannelStatusUpdatedResponse -> DispatchLambda(19, this, event.content).invoke(true)
            is WebSocketChannelUpdatedResponse -> {
                val channel = event.content.messageChannel
                // blockingGet waits on this IO thread; a channel not yet stored gives null, and -1
                // is passed instead of its updatedId.
                val stored = database.channelDao().findChannel(channel.id).blockingGet()
                DispatchLambda(20, channel, this).invoke(stored?.updatedId ?: -1L)
            }
            is WebSocketChannelLeaveResponse ->
                database.channelDao().findChannel(event.content).blockingGet()?.let { DispatchLambda(21, this, event.content).invoke(it) }
            is WebSocketMessageCreatedResponse -> event.content?.let(::onMessage)
            is WebSocketTypingResponse -> if (event.content.channelId == activeChannel.channelId) {
                // postValue is used because this runs on an IO thread rather than the main thread;
                // only the open channel's typing list changes.
                activeChannel.typingUsers.postValue(activeChannel.typingUsers.value.orEmpty() + event.content.userId)
            }
        }
        // Runs for every event, after the handling above.
        events.onNext(event)
    }

    /**
     * Stores a new or changed message; one from another member in a channel that isn't open and
     * isn't muted is notified.
     */
    private fun onMessage(message: MessageResponse) {
        // The message is saved first, so its row is stored even if the preview or the notification
        // step fails; save takes a list, even for a single message.
        messageDaoWrapper.save(listOf(message))
        // Looked up for its name and muted flag. An unknown channel gives null: the preview then
        // has no channel name, and the message can still be notified, because null muted is not
        // true.
        val stored = database.channelDao().findChannel(message.channelId).blockingGet()
        channelStore.setPreview(message.channelId, previewRenderer.preview(message, stored?.name))
        // A message in the open channel removes its author from the typing list and is never
        // notified, whoever wrote it.
        if (message.channelId == activeChannel.channelId) {
            activeChannel.typingUsers.postValue(activeChannel.typingUsers.value.orEmpty() - message.authorId)
        } else if (!message.deleted && !channelStatusUpdatedResponseConverter.storage.isCurrentUser(message.authorId)) {
            // Reached only for a message that is not deleted, in a channel that isn't open, by
            // another member; of these, a channel stored as muted is the only one skipped.
            if (stored?.muted != true) {
                // The summary carries only the channel's id and stored name; its last two
                // arguments are null.
                messageNotifier.notify(this, previewRenderer, message.toChatMessage(), ChannelSummary(message.channelId, stored?.name, null, null))
            }
        }
    }

    /**
     * Disposing the subscription first stops frames from being handled while the client
     * disconnects.
     */
    override fun onDestroy() {
        messaging?.dispose()
        client.disconnect()
        super.onDestroy()
    }

    /**
     * Every bind gets the same LocalBinder, through which clients reach the service.
     */
    override fun onBind(intent: Intent?): IBinder = binder

    /** The stored channels and unread counts that the socket's channel events update. */
    fun channelStore(): ChannelStore = channelStore

    /**
     * Reads the version from stored preferences on each call, not from the socket.
     */
    fun backendInfo(): BackendInfo = BackendInfo(sharedPrefsStorage.getBackendVersion())

    /**
     * The event a frame the server sent for a subscription carries, or the frame itself when it
     * names no known event; an ERROR frame fails the subscription.
     */
    fun handleSubscriptionException(message: StompMessage): Any {
        // An ERROR frame becomes an IOException carrying the frame's message header, or a fixed
        // text when that header is missing, so the topic stream fails instead of emitting the
        // frame.
        if (message.stompCommand == "ERROR") {
            throw IOException(message.findHeader("message") ?: "Subscription failed")
        }
        // A frame with no body, or one SocketAdapter maps to null, is passed on unchanged as the
        // StompMessage itself.
        val payload = message.payload ?: return message
        val event = socketAdapter.fromJson(payload) ?: return message
        // For a typing frame, !! throws if typingAdapter returns null, which ends the subscription
        // just as an ERROR frame does.
        return if (event is WebSocketBaseResponse && event.event == SocketEvent.Typing) typingAdapter.fromJson(payload)!! else event
    }

    companion object {
        /** Where the server sends the signed-in user's chat events. */
        const val MESSAGING_DESTINATION = "/user/topic/messaging"
    }
}
