/*
 * Sets a Cache-Control header with max-stale of 20 days on every response, so an HTTP cache may
 * serve stored responses that are up to 20 days past expiry. Any Cache-Control header the server
 * sent is replaced.
 */
package app.network.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val responseBuilder = chain.proceed(chain.request()).newBuilder()
        // 20 days is 1,728,000 seconds, far below Int.MAX_VALUE, so the clamp below leaves it as
        // is; it only takes effect past about 24,855 days.
        val seconds = TimeUnit.DAYS.toSeconds(20)
        val cacheControl = CacheControl.Builder().maxStale(
            if (seconds > Int.MAX_VALUE) Int.MAX_VALUE else seconds.toInt(), TimeUnit.SECONDS
        ).build().toString()
        // validate header name and value, then replace any existing header
        responseBuilder.header("Cache-Control", cacheControl)
        return responseBuilder.build()
    }

}
