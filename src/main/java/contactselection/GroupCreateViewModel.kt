package contactselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import common.Selection
import model.ChannelSummary

/**
 * The members picked for a new group chat, in the order they were picked.
 */
class GroupCreateViewModel : ViewModel() {

    val selectedContacts = MutableLiveData<List<Selection>>(emptyList())

    /** How many members are picked. */
    val headerData: LiveData<Int> = selectedContacts.map { it.size }

    /** Picks contact, or drops it when it was picked already. */
    fun toggle(contact: ChannelSummary) {
        val selected = selectedContacts.value.orEmpty()
        selectedContacts.value = if (selected.any { it.contact.id == contact.id }) {
            selected.filterNot { it.contact.id == contact.id }
        } else {
            selected + Selection(contact)
        }
    }
}
