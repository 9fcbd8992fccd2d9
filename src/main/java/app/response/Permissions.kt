package app.response

/**
 * What the user may do with a timeline item.
 */
data class Permissions(
    val like: Boolean? = null,
    val comment: Boolean? = null,
    val delete: Boolean? = null,
)
