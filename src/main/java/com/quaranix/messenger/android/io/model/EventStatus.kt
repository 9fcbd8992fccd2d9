package com.quaranix.messenger.android.io.model

/**
 * The signed-in user's answer to an event invitation.
 */
enum class EventStatus {
    PENDING, ATTENDING, MAYBE_ATTENDING, NOT_ATTENDING
}
