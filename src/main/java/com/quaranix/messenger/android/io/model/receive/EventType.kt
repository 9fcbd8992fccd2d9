package com.quaranix.messenger.android.io.model.receive

/**
 * What a push notification is about; it picks the screen a tapped notification opens.
 */
enum class EventType {
    MESSAGE,
    BLOG_ARTICLE,
    TIMELINE_ITEM
}
