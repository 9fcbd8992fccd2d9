package app.response

/**
 * The preview of a link found in a timeline item.
 */
data class LinkPreview(
    val url: String,
    val title: String? = null,
    val position: Int = 0,
    val id: String? = null,
    val host: String? = null,
    val description: String? = null,
    val isVideo: Boolean? = null,
    val imageUrl: String? = null,
    val faviconUrl: String? = null,
    val siteName: String? = null,
    val mediaType: String? = null,
    val contentType: String? = null,
    val mimeType: String? = null,
    val language: String? = null,
    val author: String? = null,
    val width: Int? = null,
)
