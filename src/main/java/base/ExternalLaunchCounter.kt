package base

/**
 * Counts the pickers and camera screens a fragment has started and not yet heard back from.
 */
class ExternalLaunchCounter {
    var pending = 0
        private set

    val isWaiting: Boolean get() = pending > 0

    fun notifyLaunched() {
        pending++
    }

    fun notifyReturned() {
        if (pending > 0) pending--
    }
}
