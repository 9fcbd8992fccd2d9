package globalsearch

import androidx.paging.PagedList

/**
 * The results list of the global search; it shows the last list submitted.
 */
class SearchResultsDialog {

    var results: PagedList<*>? = null
        private set

    fun submitList(list: PagedList<*>) {
        results = list
    }
}
