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
) {
    data class Author(val id: String? = null, val firstName: String? = null, val lastName: String? = null)
}
