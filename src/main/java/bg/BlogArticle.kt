package bg

/**
 * A blog article list entry to open: the article, and its address and image when the entry gives
 * them.
 */
data class BlogArticle(val article: model.BlogArticle, val url: String?, val imageUrl: String?)
