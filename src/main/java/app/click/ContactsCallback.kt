package app.click

import android.view.View
import androidx.paging.PagedList
import androidx.paging.PagingData
import bg.ChatMessage
import com.quaranix.messenger.android.feature.home.HomeActivity
import contacts.ContactListAdapter
import model.NewColleague

/**
 * The contacts tab's observers: 0 the new colleagues go to their row (shown only with entries),
 * 1 the empty state of the search, 2 the rows of the search go to the A-Z list.
 */
class ContactsCallback(private val fragment: ContactsFragment, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val colleagues = (value as List<ChatMessage?>?).orEmpty().filterNotNull()
                    .map { NewColleague(NewColleague.Colleague(it.summary.id, it.summary.name, null)) }
                fragment.newColleaguesAdapter().submitData(fragment.lifecycle, PagingData.from(colleagues))
                (fragment.activity as? HomeActivity)?.binding?.homeActivityAdditionalAppBarContent?.visibility =
                    if (colleagues.isEmpty()) View.GONE else View.VISIBLE
            }
            1 -> fragment.binding.contactsEmptyState.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> fragment.contactListAdapter().submitList(value as PagedList<ChatMessage>?)
        }
        return Unit
    }
}
