package app.news

/**
 * The kind of feed a screen is opened for; passed as the "feedType" extra. Screens branch on the
 * ordinal, so the order of the constants matters.
 */
enum class PageType {
    PERSONAL_TIMELINE,
    COMMUNITY_TIMELINE,
    PROFILE_TIMELINE,
    PAGE_TIMELINE,
    NOTIFICATIONS,
}
