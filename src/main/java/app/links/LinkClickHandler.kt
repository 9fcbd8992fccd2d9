package app.links

/**
 * Opens a link tapped in the text of a timeline item.
 */
fun interface LinkClickHandler {
    fun onUrlClicked(url: String)
}
