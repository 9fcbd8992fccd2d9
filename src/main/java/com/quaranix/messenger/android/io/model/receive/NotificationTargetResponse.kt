package com.quaranix.messenger.android.io.model.receive

/**
 * Where a notification leads: the target's kind (name, e.g. "timeline_item") and its parameters.
 */
data class NotificationTargetResponse(val name: String? = null, val params: NotificationTargetParams? = null)

/**
 * The parameters of a notification's target; a comment names its parent target too.
 */
data class NotificationTargetParams(
    val id: String? = null,
    val appId: String? = null,
    val slug: String? = null,
    val subCommentId: String? = null,
    val parentTargetType: String? = null,
    val parentTargetId: String? = null,
    val parentTargetAppId: String? = null,
)
