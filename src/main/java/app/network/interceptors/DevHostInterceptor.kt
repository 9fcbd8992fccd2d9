/*
 * Redirects requests aimed at a fixed placeholder host to the domain in storage, then aligns the
 * first path segment with the stored API context. Both rewrites apply only when the stored domain
 * is non-blank and the request host equals the placeholder exactly. Other requests pass through
 * unchanged.
 */
package app.network.interceptors

import app.storage.SharedPrefsStorage
import app.storage.apiContext
import app.storage.domain
import app.storage.isLoggedIn
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class DevHostInterceptor(
    private val sharedPrefsStorage: SharedPrefsStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = sharedPrefsStorage.domain

        val devHost = "dev.intranet.example"
        val hasHost = host.isNotBlank()

        var request = chain.request()

        if (hasHost && request.url.host == devHost) {
            // HttpUrl.Builder.host throws IllegalArgumentException for an invalid host. A
            // signed-in user gets the exception. Otherwise it is logged, the request keeps the
            // placeholder host, and the path rewrite below still runs.
            try {
                val newUrl = request.url.newBuilder()
                    .host(host)
                    .build()

                val requestBuilder = request.newBuilder()
                requestBuilder.url(newUrl)
                request = requestBuilder.build()
            } catch (e: Exception) {
                if (sharedPrefsStorage.isLoggedIn) {
                    throw e
                } else {
                    Timber.d("User typed in a wrong host: $host")
                }
            }

            val segments = request.url.pathSegments
            if (segments.isNotEmpty()) {
                val contextSegment = segments[0]
                val apiContext = sharedPrefsStorage.apiContext

                // For example, with apiContext "api", /web/users becomes /api/users, while
                // /manage/x and /assets/y keep their first segment.
                if (contextSegment != apiContext &&
                    contextSegment != "manage" &&
                    contextSegment != "assets"
                ) {
                    val newUrl = request.url.newBuilder()
                        .setPathSegment(0, apiContext)
                        .build()
                    val requestBuilder = request.newBuilder()
                    requestBuilder.url(newUrl)
                    request = requestBuilder.build()
                }
            }
        }

        return chain.proceed(request)
    }
}
