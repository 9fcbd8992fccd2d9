package com.quaranix.messenger.android.feature.onboard

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import io.reactivex.Observable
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
     * Signs in; on success the signed-in user's id is stored and the user counts as logged in.
     * False when the server refuses the credentials or does not name the user.
     */
    suspend fun login(username: String, password: String): Boolean {
        if (!api.login(username, password).isSuccessful) return false
        val me = coyoApi.me()
        val user = me.body()
        if (!me.isSuccessful || user == null) return false
        sharedPrefsStorage.setUserId(user.id)
        sharedPrefsStorage.setLoggedIn(true)
        return true
    }
}
