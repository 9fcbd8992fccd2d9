package te

import bg.Contact

/** Takes a changed contact card. */
interface ContactUpdateListener {
    fun onUpdate(contact: Contact)
}
