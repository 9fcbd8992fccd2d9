package listeners

import android.view.MenuItem
import app.click.ContactsFragment

/**
 * The contacts search item: collapsing it clears the search (kind 2).
 */
class MenuExpandListener(private val fragment: ContactsFragment, val kind: Int) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.viewModel.searchLiveData.value = ""
        return true
    }
}
