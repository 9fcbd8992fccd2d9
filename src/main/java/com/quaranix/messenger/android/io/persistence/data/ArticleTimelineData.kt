package com.quaranix.messenger.android.io.persistence.data

/**
 * A wiki or blog article a timeline item points to.
 */
data class ArticleTimelineData(
    val target: ArticleTarget? = null,
)
