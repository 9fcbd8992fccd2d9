package fragments

/**
 * Where a request stands: running, and whether it has finished.
 */
data class RequestState(val isRequestLoading: Boolean, val isDone: Boolean)
