package app.messaging

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException

/**
 * Renews the bearer token with the stored refresh token. Requests that failed in parallel with the
 * same token share one refresh.
 */
class TokenRefresher(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onboardApi: OnboardApiInterface
) {
    @Synchronized
    fun refresh(token: String?): RefreshSuccess {
        // Another request already renewed the token that this one was sent with
        if (token != sharedPrefsStorage.getAccessToken()) return RefreshSuccess
        val refreshToken = sharedPrefsStorage.getRefreshToken()
        if (refreshToken.isBlank()) throw TokenRefreshFailedException
        val response = onboardApi.refreshToken(refreshToken, "refresh_token").execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) throw TokenRefreshFailedException
        sharedPrefsStorage.setAccessToken(body.access_token)
        sharedPrefsStorage.setRefreshToken(body.refresh_token)
        return RefreshSuccess
    }
}
