package filters

import androidx.fragment.app.Fragment

/**
 * The filter options of a search.
 */
class FilterFragment : Fragment() {

    val filterAdapter = FilterAdapter()
}
