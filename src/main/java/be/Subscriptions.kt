package be

/**
 * Follows or unfollows targets by id for the signed-in user.
 */
interface Subscriptions {
    fun setSubscribed(id: String, subscribed: Boolean)
}
