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

    /** Links on the intranet that the app has no screen for open in the in-app web view; others as navigate does. */
    fun openUrl(url: String) {
        val storage = ((context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent)
            .sharedPrefsStorageProvider.get() as app.storage.SharedPrefsStorage
        if (!app.analytics.hasHost(url, storage.getDomain())) return navigate(url)
        context.startActivity(
            Intent(context, app.webview.WebViewActivity::class.java).putExtra(app.webview.WebViewActivity.EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    fun navigateToUrl(url: String) = openUrl(url)

    fun navigateTo(url: String) = openUrl(url)

    /** Opens the link that intent views, as openUrl does. */
    fun startUrl(intent: Intent) = intent.dataString?.let(::openUrl)

    companion object {
        fun openLink(context: Context, url: String) = WorkspaceNavigator(context).navigate(url)
    }
}
