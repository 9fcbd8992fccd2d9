package overview

import androidx.fragment.app.Fragment

/**
 * An overview screen; isLoading tells whether its content is being loaded.
 */
class OverviewFragment : Fragment() {

    var isLoading = false
        private set

    fun showLoading(loading: Boolean) {
        isLoading = loading
    }
}
