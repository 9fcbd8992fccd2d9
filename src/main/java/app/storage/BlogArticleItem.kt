package app.storage

import model.BlogArticle

/**
 * A blog article as a list entry, published at date (milliseconds since 1970) where known.
 */
data class BlogArticleItem(val article: BlogArticle, val meta: Meta = Meta(), val date: Long? = null) {

    /** What the list entry says beyond the article: its link and image (params), when given. */
    data class Meta(val params: Params? = null)

    data class Params(val url: String? = null, val imageUrl: String? = null)

    val id get() = article.id
    val title get() = article.shownTitle
    /** Who published it. */
    val name get() = article.sender?.displayName.orEmpty()
    val description get() = article.shownIntroductionText
    val imageUrl = meta.params?.imageUrl
    /** The key of its image: the sender that holds it. */
    val imageKey = article.senderId

    fun cacheKey() = "blog-article-$id"
}
