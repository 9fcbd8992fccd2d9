package app.feed

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments that a host screen shows and hides, such as the home tabs.
 */
abstract class TimelinePresenter(@LayoutRes layoutRes: Int = 0) : Fragment(layoutRes) {

    /**
     * Gives the fragment the first chance at a back press; true when it consumed it.
     */
    open fun handleBackPress(): Boolean = false

    /** Opens screens from this fragment's activity. */
    fun navigator(): ActivityNavigator = ActivityNavigator(requireActivity())

    fun navigationHost(): ActivityNavigator = navigator()

    fun hostContext(): ActivityNavigator = navigator()

    fun activityNavigator(): ActivityNavigator = navigator()
}
