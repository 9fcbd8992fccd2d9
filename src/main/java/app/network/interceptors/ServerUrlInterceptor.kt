package app.network.interceptors

import app.messaging.KnownPath
import app.storage.SharedPrefsStorage
import app.storage.apiContext
import app.storage.domain
import app.storage.isLoggedIn
import okhttp3.Interceptor
import okhttp3.Response

class ServerUrlInterceptor(private val sharedPrefsStorage: SharedPrefsStorage) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response = with(chain) {
		val request = chain.request()
		// Requests made while logged out, and requests with no path segments, pass through
		// unchanged.
		if(!sharedPrefsStorage.isLoggedIn || request.url.pathSegments.isEmpty()) proceed(request) else {
			// Only requests to known paths get rewritten
			try {
				// valueOf throws for a first segment that is not a KnownPath name. Such requests
				// pass through unchanged.
				KnownPath.valueOf(request.url.pathSegments[0])
			} catch (e: IllegalArgumentException) {
				return chain.proceed(request)
			}

			// apiContext replaces the first segment (api or web), unless the first segment already
			// equals it.
			if(request.url.host == sharedPrefsStorage.domain && sharedPrefsStorage.apiContext != request.url.pathSegments[0]) {
				val apiRequest = request.newBuilder()
				val url = request.url.newBuilder()
						.setPathSegment(0, sharedPrefsStorage.apiContext)
						.build()
				apiRequest.url(url)


				proceed(apiRequest.build())
			} else proceed(request)
		}

	}
}
