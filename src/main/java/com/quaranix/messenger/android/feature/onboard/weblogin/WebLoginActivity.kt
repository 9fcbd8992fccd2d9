/*
 * Runs web sign-in inside a WebView and closes as soon as the view model's state leaves LOGIN.
 * onCreate configures the WebView and gives both the CookieSyncWebViewClient and the JavaScript
 * interface the same view model and WebView. Only after that does it load the sign-in URL, so both
 * objects are ready before the page runs. The state observer is registered last.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.viewModels
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityWebLoginBinding
import common.BaseActivity
import app.webview2.CookieSyncWebViewClient
import common.WebLoginFrontendInterface
import common.WebLoginState
import extensions.viewBinding
import javax.inject.Inject
import app.storage.SharedPrefsStorage

class WebLoginActivity : BaseActivity(R.layout.activity_web_login, 0) {

    private val viewModel by viewModels<WebLoginViewModel>()
    private val binding by viewBinding(ActivityWebLoginBinding::bind)

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    @Inject
    lateinit var webViewClientWeb: CookieSyncWebViewClient

    @Inject
    lateinit var webLoginFrontendInterface: WebLoginFrontendInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This static call turns off remote debugging for every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webLoginWebView.apply {

            id = R.id.web_login_web_view
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // The user agent comes from stored preferences instead of the WebView default.
                userAgentString = sharedPrefsStorage.userAgent
            }
            // Page scripts reach this object as window.AndroidJavascriptBridge and can call its
            // @JavascriptInterface methods.
            addJavascriptInterface(webLoginFrontendInterface, "AndroidJavascriptBridge")
            webChromeClient = WebChromeClient()
            webViewClientWeb.webView = this
            webViewClientWeb.viewModel = viewModel
            webViewClient = webViewClientWeb
        }
        webLoginFrontendInterface.viewModel = viewModel
        webLoginFrontendInterface.webView = binding.webLoginWebView
        // The intent extra overrides the start URL. Without it, the default is the stored engine
        // host plus "/f/login".
        val customUrl = intent.getStringExtra("extra_login_url")
        binding.webLoginWebView.loadUrl(
            customUrl ?: "https://${viewModel.sharedPrefsStorage.getEngineUrl()}/f/login"
        )

        // The observer first receives the initial LOGIN value, which it ignores.
        viewModel.state.observe(this, ::onLoginStateChange)
    }

    private fun onLoginStateChange(state: WebLoginState) {
        // Any other state, for example LOGGED_IN set by onLoggedIn, finishes the activity.
        if (state != WebLoginState.LOGIN) {
            finish()
        }
    }
}
