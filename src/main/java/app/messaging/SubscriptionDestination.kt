package app.messaging

/**
 * A STOMP destination a WebSocketTopicSubscription is made for.
 */
interface SubscriptionDestination {
    fun path(): String
}
