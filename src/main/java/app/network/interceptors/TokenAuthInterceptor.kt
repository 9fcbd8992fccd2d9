/*
 * Sends a Bearer access token on requests to the stored domain outside web context, and on a 401
 * asks TokenRefresher for a new token and retries once. Unless the refresh succeeds while still
 * logged in, the first 401 response is returned.
 */
package app.network.interceptors

import app.crash.CrashProxy
import app.error.ErrorCode
import app.error.ErrorHandler
import app.messaging.RefreshSuccess
import app.messaging.TokenRefresher
import app.storage.SharedPrefsStorage
import app.storage.accessToken
import app.storage.domain
import app.storage.isLoggedIn
import app.storage.isWebContext
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

class TokenAuthInterceptor(
        private val sharedPrefsStorage: SharedPrefsStorage,
        private val tokenRefresher: TokenRefresher,
        private val crashProxy: CrashProxy,
        private val errorHandler: ErrorHandler
) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response = with(chain) {
		val request = request()
		// In web context this interceptor adds nothing; the cookie interceptor handles that
		// context.
		if(sharedPrefsStorage.isWebContext) return proceed(request)

		val token = sharedPrefsStorage.accessToken
		val builder = request.newBuilder().apply {
			// Other hosts never receive the token, and a null token sends no header.
			if(request.url.host == sharedPrefsStorage.domain && token != null) {
				header("Authorization", "Bearer $token")
			}
		}
		val authRequest = builder.build()

		return proceed(authRequest).run {
			if(code != 401) this else {
				crashProxy.log("Refreshing token, original URL: ${authRequest.url}")

				try {
					val refreshResult = tokenRefresher.refresh(token)
					if(refreshResult is RefreshSuccess && sharedPrefsStorage.isLoggedIn) {
						close()
						// Retry with the freshly stored token
						sharedPrefsStorage.accessToken?.let { builder.header("Authorization", "Bearer $it") }
						proceed(builder.build())
					} else this
				} catch(e: Exception) {
					// Only an exception equal to TokenRefreshFailedException is reported as
					// unauthorized.
					if(e == TokenRefreshFailedException) {
						errorHandler.handle(ErrorCode.UNAUTHORIZED)
					} else {
						AppLogger.w("Token could not be refreshed")
					}
					this
				}
			}
		}
	}
}
