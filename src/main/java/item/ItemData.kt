package item

/**
 * The content of a timeline item response.
 */
data class ItemData(
    val text: String? = null,
)
