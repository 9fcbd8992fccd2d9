package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/**
 * A comment on a timeline item, article or file.
 */
data class Comment(
    val id: String,
    val likeCount: LikeCountResponse? = null,
    val text: String? = null,
)
