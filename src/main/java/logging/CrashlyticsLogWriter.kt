package logging

import app.crash.CrashProxy
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Entries are kept in memory in insertion order; they reach Crashlytics only while the user has
 * opted in to crash reports (optedIn reads the stored choice).
 */
class CrashlyticsLogWriter(val crashlytics: FirebaseCrashlytics, private val optedIn: () -> Boolean = { true }) : CrashProxy {

    private val entries = mutableListOf<String>()
    val enabled get() = optedIn()
    val isEnabled get() = enabled
    val failedRequestPaths = mutableListOf<String>()

    override fun log(message: String) {
        entries.add(message)
        if (enabled) crashlytics.log(message)
    }
}
