package bg

/**
 * A blog article list entry to open: the article, and its address and image when the entry gives
 * them.
 */
data class BlogArticle(val article: model.BlogArticle, val url: String?, val imageUrl: String?) {

    /** The entry that the web front end names by the article's id, its app's and its sender's id or slug. */
    constructor(id: String, appIdOrSlug: String, idOrSlug: String) :
        this(model.BlogArticle(id = id, appId = appIdOrSlug, senderId = idOrSlug), null, null)
}
