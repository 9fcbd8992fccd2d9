package app.feed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links of workspace content (documents, web pages) in the app that handles them.
 */
class WorkspaceNavigator(private val context: Context) {

    /** Opens url (nothing when null); isSubComment and commentId name the comment to show there. */
    fun open(url: String?, isSubComment: Boolean? = null, commentId: String? = null) {
        if (url != null) navigate(url)
    }

    fun navigate(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A non-activity context can only start an activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        fun openLink(context: Context, url: String) = WorkspaceNavigator(context).navigate(url)
    }
}
