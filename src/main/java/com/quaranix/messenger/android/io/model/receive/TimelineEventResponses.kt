package com.quaranix.messenger.android.io.model.receive

import listitems.TimelineData

/** A like or reaction on a timeline item, comment or file, with the new totals. */
data class TimelineLikeResponse(
    val target: `WebSocketResponse$Target`,
    val sender: SenderItemResponse,
    val count: Int = 0,
    val created: Long = 0L,
    val senderReaction: String? = null,
    val allReactionsByCount: List<SocialReaction>? = null,
)

/** A timeline item was created: its id and the subscription token for it. */
data class WebSocketTimelineItemCreatedResponse(val id: String, val token: String? = null)

/** A timeline item's content changed. */
data class WebSocketTimelineItemUpdatedResponse(val id: String, val data: TimelineData? = null)
