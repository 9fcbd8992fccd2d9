package contacts

import model.ChannelSummary

/**
 * Opens a colleague picked in a contacts list.
 */
interface ContactClickListener {
    fun onClickContact(contact: ChannelSummary)
}
