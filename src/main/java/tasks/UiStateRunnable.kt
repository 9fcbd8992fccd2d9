package tasks

import androidx.fragment.app.Fragment
import overview.OverviewFragment

/**
 * Applies a state to a fragment's views on the UI thread; kind 5 shows or hides the overview's
 * loading state.
 */
class UiStateRunnable(val state: Any?, val kind: Int, val target: Fragment) : Runnable {

    override fun run() {
        (target as OverviewFragment).showLoading(state as Boolean)
    }
}
