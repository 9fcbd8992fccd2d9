package com.quaranix.messenger.android.feature.home.timeline

/**
 * Whose timeline is shown: the user's home timeline, or the one of a person, page or community
 * (ownerId).
 */
enum class TimelineFeedType {
    HOME,
    PERSONAL,
    PAGE,
    COMMUNITY,
}
