/*
 * Adds session headers to requests for the stored domain while the app is in web context, records
 * every cookie the server sets, and reacts to the response status. When a cookie starting with
 * COYOSESSION arrives, a new CSRF token is fetched during the same intercept call and the whole
 * session is saved to SharedDataStore in a coroutine on dbDispatcher. A 401 that follows such a
 * cookie is retried once with freshly read headers. A 503 reports maintenance, and any other
 * successful status clears the posted error.
 */
package app.network.interceptors

import app.datastore.SharedDataStore
import app.error.ErrorCode
import app.error.ErrorHandler
import app.storage.SharedPrefsStorage
import app.storage.cookies
import app.storage.csrfToken
import app.storage.domain
import app.storage.isApiContext
import app.storage.isLoggedIn
import app.storage.isWebContext
import app.storage.userId
import app.storage.accessToken
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.CoroutineContext

class CsrfCookieInterceptor2(
        val sharedPrefsStorage: SharedPrefsStorage,
        val onboardApiInterface: OnboardApiInterface,
        val viewModelErrorHandler: ErrorHandler,
        val sharedDataStore: SharedDataStore,
        val dbDispatcher: CoroutineContext
) : Interceptor, CoroutineScope {
	/**
	 * Being a SupervisorJob, one failed session save does not cancel later saves launched in this
	 * scope.
	 */
	private val supervisorJob: CompletableJob = SupervisorJob()

	override val coroutineContext: CoroutineContext
		get() = dbDispatcher + supervisorJob

	/** The session's cookies and, on requests other than GET (but the websocket's), its CSRF token. */
	private fun Request.Builder.sessionHeaders(request: Request) {
		// GET requests only carry the CSRF token when they open the websocket
		if(request.method != "GET" || request.url.encodedPath.endsWith("/websocket")) {
			header("X-CSRF-Token", sharedPrefsStorage.csrfToken)
			AppLogger.d("Set CSRF Token to request")
		}
		header("Cookie", sharedPrefsStorage.cookies.joinToString("; "))
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		var cookieExpired = false
		var request = chain.request()
		val builder = request.newBuilder()

		// Outside web context the request is not changed, and no cookies or status codes are
		// handled.
		if(!sharedPrefsStorage.isWebContext) {
			return chain.proceed(request)
		}

		request.url.let { url -> AppLogger.d("Request URL $url") }
		// Other hosts get no session headers, but their Set-Cookie values and status codes are
		// still handled below.
		if(request.url.host == sharedPrefsStorage.domain) {
			builder.sessionHeaders(request)

			builder.header("User-Agent", sharedPrefsStorage.userAgent)
			builder.header("Host", sharedPrefsStorage.domain)

			// A request that names a Use-Cache header keeps its own caching; all others are sent
			// with no-cache, no-store.
			if(!request.headers.names().contains("Use-Cache")) {
				builder.header("Cache-Control", "no-cache, no-store")
			}

			builder.header("Accept", "application/json")
			builder.header("X-Coyo-Client-ID", sharedPrefsStorage.preferenceStore.getString("client_id", "").get())

			AppLogger.d("Cookies set: ${sharedPrefsStorage.cookies.size}")


			// A blank user id leaves the current-user header off.
			if(sharedPrefsStorage.userId.isNotBlank()) {
				builder.header("X-Coyo-Current-User", sharedPrefsStorage.userId)
				AppLogger.d("Set user id: ${sharedPrefsStorage.userId}")
			}
		}
		request = builder.build()

		val response = chain.proceed(request)

		// Each Set-Cookie value is stored, even from hosts other than the domain, so later
		// requests carry it.
		response.headers.toMultimap()["Set-Cookie"]?.forEach { cookie ->
			sharedPrefsStorage.addCookie(cookie.trim())

			if(cookie.startsWith("COYOSESSION")) {
				AppLogger.d("Acquiring new CSRF token")
				AppLogger.d("Discarding old CSRF Token")
				cookieExpired = true
				try {
					val response = onboardApiInterface.csrfToken.execute().body()
					// A missing body still overwrites the stored token.
					val csrfToken = response?.token ?: ""

					sharedPrefsStorage.csrfToken = csrfToken

					// The save is not awaited, so the response is returned before persistence
					// finishes.
					launch {
						sharedDataStore.save(sharedPrefsStorage.domain, sharedPrefsStorage.accessToken,
								sharedPrefsStorage.csrfToken, sharedPrefsStorage.cookies, sharedPrefsStorage.userId, sharedPrefsStorage.isApiContext)
					}
				} catch (e: Exception) {
					// A failed fetch is reported rather than thrown, and cookieExpired stays true,
					// so a 401 is still retried.
					viewModelErrorHandler.handleException(e)
				}
			}
		}

		when(response.code) {
			401 -> when {
				// After a new session cookie, the request is retried once with the current cookies
				// and CSRF token. A second 401 is reported as unauthorized.
				cookieExpired -> {
					// The first response is closed before proceeding again so its connection is
					// released.
					response.close()
					val retryBuilder = request.newBuilder()
					// Headers are rebuilt from storage so the retry carries the newly stored
					// cookies and CSRF token.
					if(request.url.host == sharedPrefsStorage.domain) retryBuilder.sessionHeaders(request)
					val cookieResponse = chain.proceed(retryBuilder.build())

					if(cookieResponse.code == 401) viewModelErrorHandler.handle(
							ErrorCode.UNAUTHORIZED)

					return cookieResponse
				}
				// A 401 without a new session cookie is reported only while logged in; otherwise
				// it passes through silently.
				sharedPrefsStorage.isLoggedIn -> viewModelErrorHandler.handle(ErrorCode.UNAUTHORIZED)
			}
			503 -> viewModelErrorHandler.handle(ErrorCode.SERVER_MAINTENANCE)
			// The server answers again: maintenance is over.
			else -> if (response.isSuccessful) viewModelErrorHandler.errors.postValue(null)
		}

		return response
	}
}
