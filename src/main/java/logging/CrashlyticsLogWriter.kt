package logging

import app.crash.CrashProxy
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Entries are kept in memory in insertion order.
 */
class CrashlyticsLogWriter(val crashlytics: FirebaseCrashlytics) : CrashProxy {

    private val entries = mutableListOf<String>()
    var enabled = true
    val isEnabled get() = enabled
    val failedRequestPaths = mutableListOf<String>()

    override fun log(message: String) {
        entries.add(message)
        crashlytics.log(message)
    }
}
