/*
 * Decides for each navigation whether the app consumes it: only when logged in, and then always,
 * sending links to a blog view, a download, the profile screen, an email composer or the workspace
 * navigator. Returns false, so the web view loads the URL, for null input, a logged-out user or
 * any thrown exception.
 */
package app.webview

import android.webkit.WebView
import mg.ErrorHandler
import app.feed.ActivityNavigator
import app.feed.WorkspaceNavigator
import app.analytics.OneShotFlag
import app.analytics.hasHost
import app.analytics.isBlogViewUrl
import app.storage.SharedPrefsStorage
import java.net.URI
import java.util.regex.Pattern

class WebViewOverrideUrlDelegate(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val downloadUrlChecker: DownloadUrlChecker,
    private val downloadListener: DownloadStarter,
    private val navigator: ActivityNavigator,
    private val urlNavigator: WorkspaceNavigator,
    private val errorHandler: ErrorHandler,
) {

    /**
     * Built once from the domain at construction; the whole URL must match, so a query string or
     * trailing slash sends a profile link to openUrl instead.
     */
    private val profileUrlPattern =
        Pattern.compile("https://" + sharedPrefsStorage.getDomain() + "/profile/[a-zA-Z0-9\\-]+/(activity|info)")

    val profileOpenFlag = OneShotFlag()

    fun handleUrl(view: WebView?, url: String?, urlCallBack: (url: String?) -> Unit): Boolean {
        val errorHandler: ErrorHandler = errorHandler
        return if (view == null || url == null) {
            false
        } else {
            // Plain substring test, so the domain anywhere in the URL counts; blog and download
            // branches also check the host.
            val isAppDomainUrl = url.contains(sharedPrefsStorage.getDomain())

            try {
                if (sharedPrefsStorage.isLoggedIn()) {
                    if (isAppDomainUrl) {
                        when {
                            hasHost(url, sharedPrefsStorage.getDomain()) && isBlogViewUrl(url) ->
                                urlCallBack(url)

                            hasHost(url, sharedPrefsStorage.getDomain()) &&
                                downloadUrlChecker.isDownloadUrl(url) -> downloadListener.onDownloadStart(
                                url,
                                null,
                                null,
                                null,
                                0,
                            )
                            // getAndSet(false) clears the flag set in onResume, so only the first
                            // profile link after resuming opens the profile screen; later ones go
                            // to openUrl.
                            profileUrlPattern.matcher(url).matches() -> if (profileOpenFlag.value.getAndSet(false)) {
                                try {
                                    // For /profile/ab-1/info the split gives empty, profile, ab-1,
                                    // info, so index 2 is ab-1.
                                    navigator.openProfile(
                                        URI.create(url).path.split('/')[2],
                                    )
                                } catch (e: Exception) {
                                    errorHandler.handleError(e)
                                }
                            } else {
                                urlNavigator.openUrl(url)
                            }
                            else -> urlNavigator.openUrl(url)
                        }
                    } else if (url.startsWith(
                            "mailto:",
                        )
                    ) {
                        navigator.composeEmail(url.substringAfter(":"))
                    } else {
                        urlNavigator.openUrl(url)
                    }
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                errorHandler.handleError(e)
                false
            }
        }
    }
}
