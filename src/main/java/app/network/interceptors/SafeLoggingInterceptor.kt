/*
 * Sends attachment and temp-upload requests around the wrapped HttpLoggingInterceptor and lets
 * every other request go through it. If logging throws, the error is logged and the request
 * proceeds without logging.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class SafeLoggingInterceptor(private val baseLoggingInterceptor: HttpLoggingInterceptor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.toUrl().path
        // matches() requires the whole path to fit. /api/uploads/temp is excluded from logging,
        // but /api/uploads/temp/1 is not.
        if (path.matches("(/(api|web)/message-channels/.+/attachments/.+)|(/(api|web)/uploads/temp)".toRegex())) {
            return chain.proceed(request)
        }
        return try {
            baseLoggingInterceptor.intercept(chain)
        } catch (e: Throwable) {
            Timber.e(e)
            chain.proceed(request)
        }
    }

}
