package app.response

/**
 * The preview of a link found in a timeline item.
 */
data class LinkPreview(
    val url: String,
    val title: String? = null,
    val position: Int = 0,
)
