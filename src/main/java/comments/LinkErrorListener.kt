package comments

/**
 * Told when a link from a comment could not be opened.
 */
fun interface LinkErrorListener {
    fun onError(error: Throwable)
}
