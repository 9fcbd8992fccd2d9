package base

import android.webkit.WebView
import app.webview.DownloadStarter
import app.webview.DownloadUrlChecker
import app.webview.WebViewOverrideUrlDelegate

/**
 * Opens a link of the signed-in domain inside the app as its own links open: a landing page
 * (/home/{slug}) as a launchpad link does, any other as a link in the in-app web view does (a blog
 * article, a profile, a download, else the web view).
 */
class FeatureNavigator(private val activity: BaseActivity) {

    fun navigate(url: String) {
        val navigator = activity.navigator
        if (app.analytics.isHomeUrl(url, activity.prefsStorage.getDomain())) return navigator.openUrl(url)
        WebViewOverrideUrlDelegate(activity.prefsStorage, DownloadUrlChecker(), DownloadStarter(activity.application as com.quaranix.messenger.android.CoyoApplication),
            navigator, app.feed.WorkspaceNavigator(activity), activity.component.errorHandlerProvider.get() as mg.ErrorHandler)
            .handleUrl(WebView(activity), url, navigator::openBlogLink)
    }
}
