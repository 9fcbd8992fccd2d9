package com.quaranix.messenger.android.io.model.receive

/**
 * One page of a target's comments, oldest first; last is true on the final page.
 */
data class CommentPage(val content: List<CommentResponse>, val last: Boolean)
