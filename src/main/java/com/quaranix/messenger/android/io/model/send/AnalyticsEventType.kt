package com.quaranix.messenger.android.io.model.send

/** What a stored analytics event measures. */
enum class AnalyticsEventType {
    TIMELINE_ITEM
}
