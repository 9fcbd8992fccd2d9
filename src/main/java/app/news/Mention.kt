package app.news

/**
 * A colleague mentioned in a comment's text.
 */
data class Mention(val id: String, val name: String)
