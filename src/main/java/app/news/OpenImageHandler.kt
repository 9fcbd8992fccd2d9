package app.news

/**
 * Opens an image full screen.
 */
fun interface OpenImageHandler {
    fun openImage(url: String)
}
