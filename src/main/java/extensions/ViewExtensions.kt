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

/** dp in pixels of the device's screen. */
val Int.dp: Int get() = app.analytics.DimensionUtils.dp(this)

fun String.toImageSource() = com.quaranix.messenger.android.io.persistence.data.ImageSource(this)
