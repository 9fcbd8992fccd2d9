package providers

import android.content.Context
import app.feed.WorkspaceNavigator

/**
 * Creates a view's WorkspaceNavigator on first use; kind names the view.
 */
class UrlNavigatorInitializer(private val context: Context, val kind: Int) : () -> WorkspaceNavigator {
    override fun invoke(): WorkspaceNavigator = WorkspaceNavigator(context)
}
