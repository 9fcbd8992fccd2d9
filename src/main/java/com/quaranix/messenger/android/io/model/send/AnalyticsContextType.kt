package com.quaranix.messenger.android.io.model.send

/** Where the user met the entity of a stored analytics event. */
enum class AnalyticsContextType {
    STREAM
}
