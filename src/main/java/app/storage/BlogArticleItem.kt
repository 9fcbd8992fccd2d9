package app.storage

import model.BlogArticle

/**
 * A blog article as a list entry.
 */
data class BlogArticleItem(val article: BlogArticle, val meta: Meta = Meta()) {

    /** What the list entry says beyond the article: its link and image (params), when given. */
    data class Meta(val params: Params? = null)

    data class Params(val url: String? = null, val imageUrl: String? = null)
}
