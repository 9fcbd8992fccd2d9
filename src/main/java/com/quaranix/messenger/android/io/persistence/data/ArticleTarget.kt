package com.quaranix.messenger.android.io.persistence.data

/**
 * The target of a link in a timeline item, with the parameters that address it.
 */
data class ArticleTarget(
    val name: String? = null,
    val params: ArticleParams? = null,
)
