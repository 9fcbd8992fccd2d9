package com.google.firebase.crashlytics

/**
 * Stand-in for Firebase Crashlytics (Firebase can't be had here): keeps the log lines and custom
 * keys in memory instead of sending them.
 */
class FirebaseCrashlytics {
    val logs = mutableListOf<String>()
    val customKeys = mutableMapOf<String, String>()
    val exceptions = mutableListOf<Throwable>()

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
