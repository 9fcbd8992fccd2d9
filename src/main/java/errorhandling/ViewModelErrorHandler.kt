package errorhandling

import timber.log.Timber

/**
 * Turns the errors of a view model's work into what the screen shows.
 */
open class ViewModelErrorHandler {
    /** A failed background report: logged, as the screen goes on without it. */
    open fun handle(error: Throwable) = Timber.w(error)
}
