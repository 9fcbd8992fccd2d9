package bg

/**
 * A tap on a colleague's subscribe entry: the colleague's id and contact card.
 */
data class OnClickSubscription(val id: String, private val contact: Contact) {
    fun toContact(): Contact = contact
}
