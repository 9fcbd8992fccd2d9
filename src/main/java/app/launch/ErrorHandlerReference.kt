/*
 * Adapts an ErrorHandler into a Throwable consumer that forwards each throwable.
 */
package app.launch

import app.error.ErrorHandler

class ErrorHandlerReference(
    private val errorHandler: ErrorHandler,
    val kind: Int
) : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        errorHandler.handle(p0)
    }
}
