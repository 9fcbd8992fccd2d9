package app.network.interceptors

import app.crash.CrashProxy
import java.io.IOException
import ku.b0_2
import ku.q0_2
import logging.CrashlyticsLogWriter
import pu.f_2

class FailedRequestPathInterceptor(private val crashProxy: CrashProxy) : b0_2 {
    override fun a(chain: f_2): q0_2 {
        val request = chain.e
        return try {
            chain.b(request)
        } catch (exception: IOException) {
            val file = request.a.j().file
            // crashProxy must be a CrashlyticsLogWriter. Otherwise the cast throws in place of the
            // IOException.
            val logWriter = crashProxy as CrashlyticsLogWriter
            if (logWriter.isEnabled) {
                // Requests may fail on several threads, and the key is rebuilt from the whole
                // list, so both steps share the lock.
                synchronized(logWriter.failedRequestPaths) {
                    logWriter.failedRequestPaths.add(file)
                    logWriter.crashlytics.setCustomKey(
                        "FailedRequestPath",
                        logWriter.failedRequestPaths.joinToString("; ")
                    )
                }
            }
            throw exception
        }
    }
}
