package gc

import android.webkit.WebChromeClient

/** The chrome client a web screen gives its web views. */
open class WebViewConfig : WebChromeClient()
