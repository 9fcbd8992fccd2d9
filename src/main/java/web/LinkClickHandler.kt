package web

/**
 * Opens the links tapped in content.
 */
interface LinkClickHandler {
    fun openUrl(url: String)
}
