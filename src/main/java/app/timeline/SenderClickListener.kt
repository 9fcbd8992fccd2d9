package app.timeline

import app.model.Contact

/**
 * Opens the profile of the author (or another person) of a timeline item.
 */
fun interface SenderClickListener {
    fun onContactClicked(sender: Contact)
}
