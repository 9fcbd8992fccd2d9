package com.quaranix.messenger.android.io.model.receive

import java.io.Serializable

/**
 * One language version of a blog article.
 */
data class BlogArticleTranslationResponse(
    val languageKey: String,
    val title: String? = null,
    val teaser: String? = null,
) : Serializable
