package trees

import timber.log.Timber

/**
 * Where the app's debug log goes.
 */
class LogTree {
    fun log(message: String) = Timber.d(message)
}
