package results

/** Receives the items of a finished load. */
interface ResultCallback {
    fun onResult(items: List<*>)
}
