/*
 * Turns an SSO callback URI into a signed-in session. It reads the callback's query parameters and
 * exchanges the authorization code for access and refresh tokens, which it stores. It then fetches
 * the current user, registers the device for push and loads user permissions. Progress and
 * failures reach the activity through two LiveData fields. Any failing step calls showLoginError,
 * which sets a message resource and the ONBOARDING state and stops the flow; only a complete run
 * reaches PROCEED.
 */
package com.quaranix.messenger.android.feature.onboard.sso

import ah.PreferenceDefaults
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import hg.SocialReactionsRepository
import hg.TranslationsRepository
import hm.SharedDataStore
import java.net.URI
import kotlinx.coroutines.launch
import mg.ErrorHandler
import app.messaging.AttachmentKind
import app.messaging.FeatureRepository
import app.messaging.SyncScope
import xe.LoginStep
import xx.AppLogger
import app.storage.SharedPrefsStorage

class ReceiveSsoCallbackViewModel(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onboardApi: OnboardApiInterface,
    private val coyoApi: CoyoApiInterface,
    private val errorHandler: ErrorHandler,
    private val permissionManager: FeatureRepository,
    private val settingsManager: SyncScope,
    private val modelSyncer: AttachmentKind,
    private val translationsRepository: TranslationsRepository,
    private val socialReactionsRepository: SocialReactionsRepository,
    private val sharedDataStore: SharedDataStore,
) : ViewModel() {

    /**
     * Holds a string resource id for the activity to show; the activity posts null back after
     * showing it.
     */
    val errorMessage = MutableLiveData<Int?>()

    val loginState = MutableLiveData<LoginStep?>(LoginStep.NONE)

    suspend fun exchangeAuthCode(receivedUrl: URI) {
        val query = receivedUrl.query.orEmpty()

        // Splits the query at each '&' and each pair at its first '='. A pair with no '=' gets an
        // empty value, a later duplicate key overwrites an earlier one, and values are not
        // percent-decoded. Example: "success=true&authorization_code=a=b" gives success to "true"
        // and authorization_code to "a=b".
        val params: MutableMap<String, String> = LinkedHashMap()
        for (param in query.split('&')) {
            val key = param.substringBefore('=')
            val value = param.substringAfter('=', "")
            params[key] = value
        }

        val authorizationCode = params["authorization_code"]
        val isSuccessFlag = params["success"] == "true"
        val errorCode = params["errorCode"]


        // Success needs the exact value "true" plus an authorization_code key; errorCode only
        // picks which message is shown.
        if (!isSuccessFlag || authorizationCode == null) {
            showLoginError(errorCode)
            return
        }

        val tokenReponse = onboardApi.authCodeLogin(authorizationCode, "authorization_code")
        if (tokenReponse.isSuccessful) {
            val tokenResponse: TokenResponse =
                tokenReponse.body() ?: run {
                    showLoginError("Didn't receive any access/refresh token")
                    return
                }

            sharedPrefsStorage.setAccessToken(tokenResponse.access_token)
            sharedPrefsStorage.setRefreshToken(tokenResponse.refresh_token)
            sharedPrefsStorage.setLoggedIn(true)
            // Records that the session came from SSO and sets the api_context preference to "api".
            sharedPrefsStorage.preferences
                .getBoolean("sso_login", PreferenceDefaults.DEFAULT_BOOLEAN)
                .set(true)
            sharedPrefsStorage.preferences.getString("api_context", "").set("api")

            // These login hooks run in their own coroutine and are not awaited, so completeSetup
            // starts without waiting for them.
            viewModelScope.launch {
                translationsRepository.onUserLogin()
                socialReactionsRepository.onUserLogin()
                sharedDataStore.onUserLogin()
                translationsRepository.launch()
                socialReactionsRepository.launch()
            }

            completeSetup()
        } else {
            showLoginError("Error while fetching token: ${tokenReponse.code()}: ${tokenReponse.message()}")
        }


    }


    private fun showLoginError(it: String?) {
        AppLogger.tracker.logError("Login failed: $it")

        // Only the two SSO codes get specific messages; null and any other text, including the
        // free-text reasons passed within this class, fall back to the generic message.
        errorMessage.value = when (it) {
            "SSO_LOGIN_DENIED" -> R.string.shared_sso_login_denied_error
            "SSO_USER_NOT_FOUND" -> R.string.shared_sso_user_not_found_error
            else -> R.string.shared_something_went_wrong
        }
        errorHandler.handle(TokenRefreshFailedException)
        loginState.value = LoginStep.ONBOARDING
    }
    private suspend fun completeSetup() {
        // A non-successful response or a null body ends setup with an error.
        val user = coyoApi.me().let {
            val body = it.body()
            if (it.isSuccessful && body != null) body
            else {
                showLoginError("Couldn't fetch users/me")
                return
            }
        }

        sharedPrefsStorage.setUserId(user.id)

        // Link the current device to the included Firebase token
        val userId = sharedPrefsStorage.getUserId()
        val firebaseToken = sharedPrefsStorage.getFirebaseToken()

        val deviceRegistration = if (firebaseToken.isNotBlank() && userId.isNotBlank()) {
            val deviceName = "${Build.BRAND} ${Build.MODEL}"
            coyoApi.registerDeviceAsync(
                userId,
                RegisterDeviceRequest(
                    deviceName,
                    firebaseToken
                )
            )
        } else {
           null
        }

        if(deviceRegistration == null || !deviceRegistration.isSuccessful){
            showLoginError("Couldn't register @Firebase")
            return
        }

        modelSyncer.reset()

        settingsManager.launchSync()
        socialReactionsRepository.clear()

        // initialize has to run before getInstance is called inside the launched block; join makes
        // PROCEED wait until the permission fetch has finished.
        FeatureRepository.initialize(permissionManager)
        val userPermissionsRequest = permissionManager.launch {
            FeatureRepository.getInstance().fetch()
        }
        userPermissionsRequest.join()
        loginState.value = LoginStep.PROCEED
    }
}
