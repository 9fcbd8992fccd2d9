/*
 * Persists the session currently held in the view model's SharedPrefsStorage to SharedDataStore.
 * It sends the domain, access token, CSRF token, cookies, user id and API-context flag in the same
 * order the cookie interceptor uses. Unlike that interceptor's launched save, this call suspends
 * until the save finishes.
 */
package app.webview2

import app.storage.accessToken
import app.storage.cookies
import app.storage.csrfToken
import app.storage.domain
import app.storage.isApiContext
import app.storage.userId
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel

class WebLoginSubmitter(private val viewModel: WebLoginViewModel) {

    suspend fun submit() {
        // All six values are read before the save call, so the save gets them as they stood at
        // this point even if storage changes while it suspends.
        val sharedDataStore = viewModel.sharedDataStore
        val domain = viewModel.sharedPrefsStorage.domain
        val accessToken = viewModel.sharedPrefsStorage.accessToken
        val csrfToken = viewModel.sharedPrefsStorage.csrfToken
        val cookies = viewModel.sharedPrefsStorage.cookies
        val userId = viewModel.sharedPrefsStorage.userId
        val apiContext = viewModel.sharedPrefsStorage.isApiContext
        sharedDataStore.save(
            domain,
            accessToken,
            csrfToken,
            cookies,
            userId,
            apiContext)
    }
}
