package logging

import timber.log.Timber

object AppLogger {
    fun d(message: String) = Timber.d(message)
    fun w(message: String) = Timber.w(message)
}
