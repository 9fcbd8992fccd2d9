package app.messaging

/**
 * A null targetType or subscriptionToken is simply left out of the STOMP subscription.
 */
data class WebSocketTopicSubscription(val targetId: String, val targetType: String?, val subscriptionToken: String?, val destination: SubscriptionDestination)
