package subscription

/**
 * How the user is subscribed to a page.
 */
enum class SubscriptionState {
    SUBSCRIBED,
    AUTOSUBSCRIBED,
    UNSUBSCRIBED
}
