package extensions

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * VISIBLE for true, GONE for false.
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * The app's defaults for a web view: pages open inside it rather than in a browser.
 */
fun WebView.configureDefaults() {
    webViewClient = WebViewClient()
}
