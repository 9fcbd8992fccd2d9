package app.response

/**
 * A file attached to a timeline item response.
 */
data class Attachment2(
    val id: String,
    val name: String? = null,
    val contentType: String? = null,
)
