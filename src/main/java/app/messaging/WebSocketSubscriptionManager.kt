package app.messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import com.quaranix.messenger.android.io.network.WebSocketService
import mediators.MediatorFunctions
import subscriptions.keyOf
import ua.naiksoftware.stomp.dto.StompHeader
import websocket.WebSocketServiceStarter
import timber.log.Timber

class WebSocketSubscriptionManager(private val webSocketServiceStarter: WebSocketServiceStarter) {
    /**
     * A key is recorded here only after subscribe() has run, so each topic is subscribed at most
     * once.
     */
    private val subscribedTopics = HashMap<String, WebSocketTopicSubscription>()
    private val liveDataByTopic = LinkedHashMap<String, LiveData<Any?>>()
    private val resultsByTopic = LinkedHashMap<String, MediatorLiveData<Any?>>()

    internal fun subscribe(service: WebSocketService, subscription: WebSocketTopicSubscription) {
        val selectorValueBuilder = StringBuilder(subscription.targetId)
        val backendVersion = service.backendInfo().backendVersion
        val targetType = subscription.targetType
        // If the backend version is unknown, the selector is the bare targetId.
        if (backendVersion != null) {
            val version = backendVersion.major
            // Older backends expect the target type appended to the selector
            if (version < 20 || (version == 20 && backendVersion.minor < 4) || (version == 21 && backendVersion.minor < 1)) {
                // For example, 19.x, 20.3 and 21.0 get 'id.type', while 20.4, 21.1 and 22.0 get
                // 'id' only.
                if (targetType != null) {
                    selectorValueBuilder.append('.').append(targetType)
                }
            }
        }
        val headers = mutableListOf(StompHeader("selector", "headers.toSubscribe=='$selectorValueBuilder'"))
        if (subscription.subscriptionToken != null) {
            headers.add(StompHeader("subscriptionToken", subscription.subscriptionToken))
        }
        val appLogger = Timber
        appLogger.d("WebSocket, targetType: $targetType")
        // The token value is masked in the log, and the other header values are logged as they
        // are.
        appLogger.d("WebSocket, headers: " + headers
            .map { "${it.key}: ${if (it.key == "subscriptionToken") "***" else it.value}\n" })
        val topicLiveData = service.client.topic(
            subscription.destination.path(), headers)
            .map(service::handleSubscriptionException)
            .onErrorReturn(StatelessFunctions(7))
            .toLiveData()
        liveDataByTopic[subscription.keyOf()] = topicLiveData
        // Reuses the mediator for this key so that observers handed out earlier keep receiving.
        // Earlier sources stay attached.
        val mediator = resultsByTopic.get(subscription.keyOf()) ?: MediatorLiveData()
        mediator.addSource(topicLiveData, Observer(MediatorFunctions(mediator, 5)))
        resultsByTopic[subscription.keyOf()] = mediator
    }

    internal fun observeTopic(subscription: WebSocketTopicSubscription): MediatorLiveData<Any?> {
        val webSocketService = webSocketServiceStarter.service
        if (webSocketService != null) {
            // Repeated calls for the same key return the existing mediator without subscribing
            // again.
            if (!subscribedTopics.containsKey(subscription.keyOf())) {
                subscribe(service = webSocketService, subscription = subscription)
                subscribedTopics[subscription.keyOf()] = subscription
            }
        } else {
            // There is no service yet, so the key is left unrecorded and a later call with a
            // running service subscribes it.
            resultsByTopic.getOrPut(subscription.keyOf()) { MediatorLiveData() }
        }
        return resultsByTopic[subscription.keyOf()] ?: MediatorLiveData()
    }
}
