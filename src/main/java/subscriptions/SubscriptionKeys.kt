package subscriptions

import app.messaging.WebSocketTopicSubscription

/**
 * The key a topic subscription is kept under: its destination and target.
 */
fun WebSocketTopicSubscription.keyOf(): String = destination.path() + "/" + targetId + "/" + targetType.orEmpty()
