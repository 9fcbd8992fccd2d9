package com.quaranix.messenger.android.io.model.receive

import app.model.Contact
import app.news.CommentListItem
import app.news.Mention
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment

/**
 * A comment as the server sends it: its text, author, likes, mentions and files. parentId is set
 * on a reply; createdAt is in epoch milliseconds.
 */
data class CommentResponse(
    val id: String,
    val text: String? = null,
    val author: SenderItemResponse? = null,
    val likes: LikeCountResponse? = null,
    val mentions: List<Mention> = emptyList(),
    val attachments: List<Attachment> = emptyList(),
    val parentId: String? = null,
    val createdAt: Long? = null,
    val replyCount: Int? = null,
) {
    /** The row of the comment list; text replaces the comment's own text (a translation). */
    fun toListItem(text: String? = this.text) = CommentListItem(
        Comment(id, likes, text, replyCount),
        Contact(author?.id.orEmpty(), author?.displayName),
        ArrayList(mentions),
        attachments,
    )
}
