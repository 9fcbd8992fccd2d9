package com.quaranix.messenger.android.io.persistence.data

/**
 * An article of a wiki app, as the server sends it.
 */
data class WikiArticle(
    val id: String,
    val name: String? = null,
    /** Readable by everyone, not only the members of the page or community. */
    val isPublic: Boolean = false,
    /** Who changed the article last. */
    val updatedBy: Author? = null,
    val subscribedForNotifications: Boolean = false,
    val likeCount: Int = 0,
    val likedBySender: Boolean = false,
    /** When it was changed last (milliseconds since 1970). */
    val updated: Long? = null,
    /** The article's text. */
    val text: String? = null,
    /** The article as a file to download, where the server offers one. */
    val download: Attachment? = null,
) {
    data class Author(val id: String? = null, val firstName: String? = null, val lastName: String? = null)
}
