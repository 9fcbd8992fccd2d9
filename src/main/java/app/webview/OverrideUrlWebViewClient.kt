/*
 * Routes link clicks through the URL delegate once overrideUrlCallBack is set, otherwise lets the
 * web view load them, and runs a per-URL pending callback once that URL has both entered history
 * and finished loading, in either order.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import xx.AppLogger

class OverrideUrlWebViewClient(
    private val webViewOverrideUrlDelegate: WebViewOverrideUrlDelegate,
) : WebViewClient() {

    lateinit var webView: WebView

    lateinit var overrideUrlCallBack: (url: String?) -> Unit

    private val visitedUrls = LinkedHashMap<String, Indication>()

    val pendingCallbacks = LinkedHashMap<String, () -> Unit>()

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean = if (::overrideUrlCallBack.isInitialized) {
        // handleUrl gets the webView field, not the view argument, so webView must be assigned
        // before overrideUrlCallBack.
        webViewOverrideUrlDelegate.handleUrl(webView, request?.url.toString(), overrideUrlCallBack).also {
            AppLogger.i("shouldOverrideUrlLoading: ${request?.url}")
        }
    } else {
        false
    }

    /**
     * Older String overload with the same routing.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (::overrideUrlCallBack.isInitialized) {
            webViewOverrideUrlDelegate.handleUrl(webView, url, overrideUrlCallBack).also {
                AppLogger.i("shouldOverrideUrlLoading: $url")
            }
        } else {
            false
        }
    }

    /**
     * Example: doUpdateVisitedHistory(u) marks visited, onPageFinished(u) marks finished, then u's
     * callback runs once and both its entries are dropped; a URL with only one event keeps its
     * entry.
     */
    private fun runPendingCallback(url: String) {
        if (visitedUrls.containsKey(url) && visitedUrls.get(url)?.visited == true &&
            visitedUrls.get(url)?.finished == true
        ) {
            visitedUrls.remove(url)
            pendingCallbacks.get(url)?.invoke()
            pendingCallbacks.remove(url)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        AppLogger.i("doUpdateVisitedHistory: $url")
        if (url != null) {
            visitedUrls.getOrPut(url) { Indication() }.visited = true
            runPendingCallback(url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        AppLogger.i("onPageFinished: $url")
        visitedUrls.getOrPut(url) { Indication() }.finished = true
        runPendingCallback(url)
    }
}
