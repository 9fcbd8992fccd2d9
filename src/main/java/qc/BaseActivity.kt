package qc

import androidx.annotation.LayoutRes

/**
 * Base of the activities that open links and profiles from their content.
 */
open class BaseActivity(@LayoutRes layoutId: Int = 0, screenId: Int = 0) : app.base.BaseActivity(layoutId, screenId) {

    fun getWorkspaceNavigator() = app.feed.WorkspaceNavigator(this)
}
