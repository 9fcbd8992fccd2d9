package com.quaranix.messenger.android.io.model.receive

import listitems.TimelineData

/**
 * The share through which a timeline item reached the user: who shared it with whom, and when.
 */
data class RelevantShareResponse(
    val id: String,
    val sender: SenderItemResponse,
    val recipient: SenderItemResponse?,
    val data: TimelineData,
    val hidden: Boolean?,
    val created: Long,
    val modified: Long,
)
