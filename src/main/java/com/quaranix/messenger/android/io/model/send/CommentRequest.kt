package com.quaranix.messenger.android.io.model.send

/**
 * A new comment on a target (a reply where parentId is set), with the ids of files already on the
 * server; files picked on the device go with it as parts of the same request.
 */
data class CommentRequest(
    val targetType: String,
    val targetId: String,
    val senderId: String,
    val text: String,
    val parentId: String? = null,
    val attachmentIds: List<String> = emptyList(),
)
