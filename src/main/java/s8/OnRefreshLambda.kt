/*
 * Turns a pull-to-refresh gesture into a reload picked by kind; any kind other than 28 does
 * nothing.
 */
package s8

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callbacks.NotificationsFragment
import app.ui.callbacks.reloadNotifications
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh of a list; kind 28 reloads the notifications.
 */
class OnRefreshLambda(val fragment: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            28 -> {
                val viewModel = (fragment as NotificationsFragment).viewModel
                // The reload runs as a coroutine launched in the view model's scope, so onRefresh
                // returns at once.
                viewModel.launch { reloadNotifications(viewModel) }
            }
        }
    }
}
