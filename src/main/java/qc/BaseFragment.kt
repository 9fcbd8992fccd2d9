package qc

import androidx.annotation.LayoutRes
import app.feed.ActivityNavigator
import app.feed.TimelinePresenter
import app.feed.WorkspaceNavigator

/**
 * Base of the home tabs' fragments: screenId names the screen; the host calls onTabReselected
 * when the user taps the shown tab again.
 */
open class BaseFragment(@LayoutRes layoutId: Int = 0, val screenId: Int = 0) : TimelinePresenter(layoutId) {

    val activityNavigator: ActivityNavigator get() = navigator()

    val workspaceNavigator: WorkspaceNavigator get() = WorkspaceNavigator(requireContext())

    /** Runs once the fragment has registered its observers. */
    open fun initialize() {}

    open fun onTabReselected() {}
}
