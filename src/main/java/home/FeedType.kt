package home

/** Which feed a feeds screen shows; it decides where the screen's tabs come from. */
enum class FeedType {
    PERSONAL_TIMELINE,
    NEWS,
    CUSTOM,
    PROFILE,
    APPS,
    NOTIFICATIONS
}
