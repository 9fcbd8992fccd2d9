package contacts

import model.ChannelSummary

/** Told which colleague was picked in a contact picker. */
interface ContactsListener {
    fun onContactSelected(contact: ChannelSummary)
}
