package app.response

/**
 * The image addresses of a sender, as the server sends them under "imageUrls".
 */
data class ImageUrls2(
    val avatar: String? = null,
    val cover: String? = null,
)
