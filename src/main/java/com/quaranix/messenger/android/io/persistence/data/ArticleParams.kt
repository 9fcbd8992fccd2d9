package com.quaranix.messenger.android.io.persistence.data

/**
 * The parameters of a target: the article, its sender and app, or the slug of a page.
 */
data class ArticleParams(
    val articleId: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
    val title: String? = null,
    val slug: String? = null,
)
