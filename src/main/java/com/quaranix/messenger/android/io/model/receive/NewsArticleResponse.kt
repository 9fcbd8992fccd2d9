package com.quaranix.messenger.android.io.model.receive

/** A news (blog) article as the news lists load it. Dates are epoch milliseconds. */
data class NewsArticleResponse(
    val id: String,
    val appId: String? = null,
    val senderId: String? = null,
    val title: String? = null,
    val url: String? = null,
    val published: Boolean = true,
    val publishDate: Long? = null,
    val created: Long? = null,
)
