package app.click

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import contacts.ContactClickedHandler
import contacts.ContactLetterDecoration
import contacts.ContactListAdapter
import model.ChannelSummary

/**
 * Creates the contacts tab's helpers on first use: 0 the A-Z adapter, 1 the new-colleagues
 * adapter, 2 the swipe-to-dismiss helper of that row, 3 the list's layout manager, 4 the row's
 * horizontal layout manager, 5 the sticky letter decoration.
 */
class LazyFactory(private val fragment: ContactsFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> ContactListAdapter(fragment, ContactClickedHandler { item ->
            fragment.onClickContact(ChannelSummary(id = item.summary.id, name = item.summary.name.orEmpty()))
        }, fragment.imageLoader)
        1 -> ContactsAdapter(fragment.imageLoader, fragment)
        2 -> ItemTouchHelper(NewColleagueSwipeCallback { id -> fragment.viewModel.dismissNewColleague(id) })
        3 -> LinearLayoutManager(fragment.requireContext())
        4 -> LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        else -> ContactLetterDecoration(fragment.requireContext(), fragment.contactsAdapterForDecoration())
    }
}
