package search

import androidx.appcompat.widget.SearchView
import app.click.ContactsFragment

/**
 * The contacts search field: each change becomes the search query (kind 1).
 */
class QueryTextListener(private val fragment: ContactsFragment, val kind: Int) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.viewModel.searchLiveData.value = query.orEmpty()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.searchLiveData.value = newText.orEmpty()
        return true
    }
}
