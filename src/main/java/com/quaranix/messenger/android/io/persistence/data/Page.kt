package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A page (a news or content space) with the user's subscription and follow state.
 */
@Entity(tableName = "page")
data class Page(
    @PrimaryKey val id: String,
    val subscribed: Boolean = false,
    val autoSubscribed: Boolean = false,
    val isFollowing: Boolean = false,
    val linkedIds: List<String>? = null,
    val name: String = ""
) {
    /** Whether anyone may see the page, as the server's page says; not stored. */
    @Ignore var isPublic: Boolean = false

    /** How many users subscribed to the page, as the server's page says; not stored. */
    @Ignore var subscriptionCount: Int = 0

    companion object {
        /** Which pages a list shows: all, the subscribed ones, or the ones not subscribed yet. */
        enum class PageLocalType { ALL, SUBSCRIBED, DISCOVER }
    }
}
