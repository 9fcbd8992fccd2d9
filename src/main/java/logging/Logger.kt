package logging

import timber.log.Timber
import trees.LogTree

/**
 * Debug log of the app's screens, written through its tree.
 */
class Logger(val tree: LogTree) {
    companion object {
        val tree = LogTree()
        fun log(message: String) = Timber.d(message)
    }
}
