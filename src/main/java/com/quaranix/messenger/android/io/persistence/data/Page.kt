package com.quaranix.messenger.android.io.persistence.data

/**
 * A page (a news or content space) with the user's subscription and follow state.
 */
data class Page(
    val id: String,
    val subscribed: Boolean = false,
    val autoSubscribed: Boolean = false,
    val isFollowing: Boolean = false,
    val linkedIds: List<String>? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val isPublic: Boolean = false,
    val memberCount: Int = 0,
    val imageUrls: app.response.ImageUrls2? = null,
    val avatarKey: String? = null,
    val avatarFallback: String? = null,
    /** The link to the page, with its slug. */
    val target: ArticleTarget? = null,
)
