package messages

/**
 * Receives links that the user clicks in a message.
 */
interface LinkClickHandler {
    fun onLinkClicked(url: String)
}
