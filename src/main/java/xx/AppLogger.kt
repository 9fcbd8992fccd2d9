package xx

import timber.log.Timber

/** The app's logging as the sign-in screens call it; tracker is the app's logger in package logging. */
object AppLogger {
    val tracker: logging.AppLogger get() = logging.AppLogger

    fun i(message: String) = Timber.i(message)

    fun d(message: String) = Timber.d(message)
}
