package bg

/**
 * A colleague as the contacts list shows a row: name (for the letter groups), title and subtitle
 * lines, and whether the row is highlighted.
 */
data class ChannelSummary(
    val id: String,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val isHighlighted: Boolean = false
)
