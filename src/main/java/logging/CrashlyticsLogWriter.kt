package logging

import reporting.CrashProxy
import xk.c_2

/**
 * Entries are kept in memory in insertion order.
 */
class CrashlyticsLogWriter(private val crashlytics: c_2) : CrashProxy {

    private val entries = mutableListOf<String>()
    private var enabled = true

}
