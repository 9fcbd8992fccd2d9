package content

/**
 * A landing page of widgets.
 */
data class Homepage(val id: String, val slug: String, val displayName: String)
