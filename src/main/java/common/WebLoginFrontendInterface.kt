package common

import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.storage.csrfToken
import app.webview2.WebLoginSubmitter
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel
import com.quaranix.messenger.android.io.model.receive.WebLoginResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * The web sign-in page's way into the app, added to the web view as "AndroidJavascriptBridge".
 * Once the user has signed in on the page, it posts its result; the app then takes the session
 * the page holds (its cookies), fetches the CSRF token and the user, stores the session, runs a
 * sync and routes on from the launcher.
 */
class WebLoginFrontendInterface(moshi: Moshi) {

    lateinit var viewModel: WebLoginViewModel

    lateinit var webView: WebView

    private val adapter = moshi.adapter(WebLoginResponse::class.java)

    /** Called by the page with a WebLoginResponse as JSON; a result without a user is ignored. */
    @JavascriptInterface
    fun postMessage(json: String) {
        val response = adapter.fromJson(json)
        if (response?.slug == null) {
            AppLogger.w("Web login: no user in the page's result")
            return
        }
        viewModel.viewModelScope.launch { completeLogin() }
    }

    private suspend fun completeLogin() {
        val storage = viewModel.sharedPrefsStorage
        viewModel.cookieManager.getCookie("https://${storage.getEngineUrl()}/")
            ?.split(';')
            ?.map { it.trim() }
            ?.filter { it.contains('=') }
            ?.forEach { storage.addCookie(it) }
        val csrf = withContext(Dispatchers.IO) { viewModel.onboardApiInterface.csrfToken.execute() }
        val me = viewModel.apiInterface.me()
        val user = me.body()
        if (!csrf.isSuccessful || !me.isSuccessful || user == null) {
            AppLogger.w("Web login: the page's session was not accepted (${me.code()})")
            return
        }
        storage.csrfToken = csrf.body()?.token.orEmpty()
        storage.setUserId(user.id)
        storage.setLoggedIn(true)
        WebLoginSubmitter(viewModel).submit()
        withContext(Dispatchers.IO) { viewModel.modelSyncer.syncModels() }
        viewModel.onLoggedIn()
        webView.context.startActivity(
            Intent(webView.context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
