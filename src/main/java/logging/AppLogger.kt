/*
 * Forwards the app's log calls to Timber under several names, some of which share one Timber
 * level; Timber writes them only to the trees planted with it.
 */
package logging

import timber.log.Timber

object AppLogger {
    fun d(message: String) = Timber.d(message)
    fun w(message: String) = Timber.w(message)
    fun log(message: String) = Timber.d(message)
    fun e(message: String) = Timber.e(message)
    fun logError(message: String) = Timber.e(message)
    fun debug(format: String, vararg args: Any?) = Timber.d(format, *args)
    fun info(message: String) = Timber.i(message)
    fun error(throwable: Throwable) = Timber.e(throwable)
    fun exception(throwable: Throwable) = Timber.e(throwable)
    /**
     * The throwable comes first, as Timber.e takes it; message may be null.
     */
    fun report(message: String?, throwable: Throwable) = Timber.e(throwable, message)
}
