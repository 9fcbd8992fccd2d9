package contacts

import bg.ChatMessage

/** Opens a row of the contacts list. */
fun interface ContactClickedHandler {
    fun onContactClicked(item: ChatMessage)
}
