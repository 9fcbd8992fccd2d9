package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/**
 * A comment on a timeline item, article or file; replyCount counts the replies of its thread.
 */
data class Comment(
    val id: String,
    val likeCount: LikeCountResponse? = null,
    val text: String? = null,
    val replyCount: Int? = null,
    /** In epoch milliseconds. */
    val createdAt: Long? = null,
    val translatedText: String? = null,
    /** The translated text is shown instead of the comment's own. */
    val isTranslated: Boolean = false,
) {
    companion object {
        /** No comment loaded yet. */
        val EMPTY = Comment("")
    }
}
