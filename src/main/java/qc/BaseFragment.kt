package qc

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.factory.GraphViewModelFactory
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

    /** Runs once the fragment has registered its observers: the page offers its options menu. */
    open fun initialize() = setHasOptionsMenu(true)

    open fun onTabReselected() {}

    /** `by viewModels()` builds view models that take constructor arguments from the app's graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, (requireActivity() as ui.BaseActivity).component)
}
