package observers

import androidx.lifecycle.Observer
import app.click.ContactsFragment

/**
 * The contacts screen's observer of its search text (kind 13): each text runs the search. Sync
 * states pass by, as the stored rows update the list themselves.
 */
class ObserverBinder(private val fragment: ContactsFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is String) fragment.viewModel.setSearchQuery(value)
    }
}
