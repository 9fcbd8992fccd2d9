package app.homepage

import androidx.fragment.app.Fragment
import com.quaranix.JoDi.engage.android.R

/**
 * A list screen: its rows go to adapter, the empty view shows when there are none.
 */
open class ItemListFragment : Fragment(R.layout.list_fragment) {
    val adapter = ItemListAdapter()
}
