package wiki

/**
 * Which articles of a wiki app to list: those below parentId, or the top-level ones where it is null.
 */
data class WikiArticleQuery(val appId: String, val senderId: String, val parentId: String?)
