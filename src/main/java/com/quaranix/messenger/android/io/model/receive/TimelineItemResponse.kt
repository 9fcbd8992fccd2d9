package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import listitems.TimelineData

/**
 * A timeline item as the app keeps it: its sender, recipients, content, attachments, previews and
 * what the user may do with it.
 */
data class TimelineItemResponse(
    val id: String,
    val author: SenderItemResponse,
    val recipients: List<SenderItemResponse>?,
    val type: String,
    val itemType: TimelineItemType,
    val created: Long,
    val modified: Long,
    val data: TimelineData?,
    val stickyExpiry: Long?,
    val restricted: Boolean?,
    val unread: Boolean?,
    val parentPublic: Boolean?,
    val remoteReference: String?,
    val reportThresholdExceeded: Boolean?,
    val relevantShare: RelevantShareResponse?,
    val attachments: List<AttachmentResponse>?,
    val permissions: PermissionsResponse?,
    val subscriptionInfo: SubscriptionInfoResponse?,
    val linkPreview: List<LinkPreviewResponse>?,
    val videoPreview: List<VideoPreviewResponse>?,
    val refreshLink: String?,
    val commentCount: LikeCountResponse,
    val praisedSenders: List<SenderItemResponse>?,
)
