package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import com.quaranix.JoDi.engage.android.R
import gc.WebViewConfig
import java.lang.ref.WeakReference

/**
 * The in-app web view: shows a page of the intranet that the app has no screen for. Its links go
 * through the app first (blog articles, downloads, profiles, mail); JavaScript talks to the app
 * through the bridge.
 */
class WebViewActivity : BaseWebActivity(R.layout.activity_web_view) {

    override fun createWebViewConfig() = WebViewConfig()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString = sharedPrefsStorage.userAgent
        webView.webViewClient = webViewClientLazy.value.apply {
            this.webView = webView
            overrideUrlCallBack = navigator::openBlogLink
        }
        webView.webChromeClient = webViewConfig
        webView.setDownloadListener(downloadListener)
        jsBridge.webViewRef = WeakReference(webView)
        webView.addJavascriptInterface(jsBridge, "AndroidJavascriptBridge")
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
