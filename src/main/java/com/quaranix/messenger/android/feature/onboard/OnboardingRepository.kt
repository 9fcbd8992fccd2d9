package com.quaranix.messenger.android.feature.onboard

import android.os.Build
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.Response

/**
 * Sign-in with user name and password, and the password change, against the server of the stored
 * domain.
 */
class OnboardingRepository(
    val sharedPrefsStorage: SharedPrefsStorage,
    val api: OnboardApiInterface,
    private val coyoApi: CoyoApiInterface
) {

    /**
     * Ends a session the server may still hold for this client before a new sign-in.
     */
    fun loginObservable(): Observable<Response<Unit>> = api.endSession()

    /**
     * Signs in; on success the signed-in user's id is stored, the user counts as logged in, the
     * device is registered for pushes with the stored push token (when there is one) and the
     * result is null. When the server refuses the credentials or does not name the user, the
     * result is the message of its answer (empty when it gives none).
     */
    suspend fun login(username: String, password: String): String? {
        val answer = api.login(username, password)
        if (!answer.isSuccessful) return errorMessage(answer)
        val me = coyoApi.me()
        val user = me.body()
        if (!me.isSuccessful || user == null) return errorMessage(me)
        sharedPrefsStorage.setUserId(user.id)
        sharedPrefsStorage.setLoggedIn(true)
        val pushToken = sharedPrefsStorage.getFirebaseToken()
        if (pushToken.isNotBlank()) coyoApi.registerDeviceAsync(user.id, RegisterDeviceRequest("${Build.BRAND} ${Build.MODEL}", pushToken))
        return null
    }

    /** The "message" of a server's error answer, for example {"message": "Wrong user name or password"}. */
    private fun errorMessage(response: Response<*>): String {
        val body = response.errorBody()?.string().orEmpty()
        return runCatching { JSONObject(body).optString("message") }.getOrDefault("")
    }
}
