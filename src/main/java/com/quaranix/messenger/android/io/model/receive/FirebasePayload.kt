package com.quaranix.messenger.android.io.model.receive

/**
 * The data of a push notification: its event type, its target and the objects it affects, each
 * with the params (id, appId, senderId ...) that name it.
 */
data class FirebasePayload(
    val eventType: EventType?,
    val target: Target?,
    val affectedObjects: List<Target>?
) {
    data class Target(val params: Map<String, String>?)
}
