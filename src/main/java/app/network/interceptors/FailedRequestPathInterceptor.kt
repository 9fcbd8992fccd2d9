/*
 * On any IOException from the rest of the chain, this records the failed request's path and query
 * in the crash writer's list. The whole list is then published as one Crashlytics custom key
 * before the exception is rethrown. Successful responses pass through unchanged.
 */
package app.network.interceptors

import app.crash.CrashProxy
import java.io.IOException
import logging.CrashlyticsLogWriter
import okhttp3.Interceptor
import okhttp3.Response

class FailedRequestPathInterceptor(private val crashProxy: CrashProxy) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (exception: IOException) {
            // URL.file is the path plus any query, for example "/api/items?page=2".
            val file = request.url.toUrl().file
            // If crashProxy is not a CrashlyticsLogWriter, this cast throws ClassCastException,
            // and that exception replaces the IOException.
            val logWriter = crashProxy as CrashlyticsLogWriter
            if (logWriter.isEnabled) {
                // The list is locked so that concurrent calls add to it and join it consistently.
                // The key then always reflects every path recorded so far, separated by "; ".
                synchronized(logWriter.failedRequestPaths) {
                    logWriter.failedRequestPaths.add(file)
                    logWriter.crashlytics.setCustomKey(
                        "FailedRequestPath",
                        logWriter.failedRequestPaths.joinToString("; ")
                    )
                }
            }
            // The exception is rethrown so callers still see the failure.
            throw exception
        }
    }
}
