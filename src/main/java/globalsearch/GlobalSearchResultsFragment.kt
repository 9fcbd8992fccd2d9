package globalsearch

import androidx.fragment.app.Fragment

/**
 * The results of the global search.
 */
class GlobalSearchResultsFragment : Fragment() {

    var searchDialog: SearchResultsDialog? = SearchResultsDialog()
}
