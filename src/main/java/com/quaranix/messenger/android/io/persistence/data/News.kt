package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.storage.NewsItem
import model.BlogArticle

/**
 * A row of the `news` table: a stored news article, either of the personal news feed
 * (personalFeedItem) or of one app's blog.
 */
@Entity(tableName = "news")
data class News(
    @PrimaryKey val id: String,
    val appId: String?,
    val senderId: String?,
    val senderName: String?,
    val senderAvatar: String?,
    val title: String?,
    val url: String?,
    val personalFeedItem: Boolean,
    val published: Boolean,
    val publishDate: Long?,
    val created: Long?,
) {
    /** The article as the news list shows and opens it. */
    fun toNews(): NewsItem = NewsItem(BlogArticle(id = id, appId = appId, senderId = senderId, title = title))
}
