package contactselection

import model.ChannelSummary

/**
 * The colleagues picked for a chat, in the order they were picked.
 */
class ContactSelection(val contacts: MutableList<ChannelSummary>) {

    fun isSelected(contact: ChannelSummary): Boolean = contacts.any { it.id == contact.id }
}
