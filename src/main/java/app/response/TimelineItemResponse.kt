/*
 * Models one timeline item as a kotlinx-serialization data class. Identity, author, type name,
 * item type and modification time are required. Almost every other field is nullable and defaults
 * to null, false or an empty string. A secondary constructor fills identity, type and timestamps
 * with placeholders, so an instance can be built from author, recipients, payload and flags alone.
 */
package app.response

import item.ItemData
import kotlinx.serialization.Serializable

@Serializable
data class TimelineItemResponse(
    val id: String,
    val author: SenderItemResponse2,
    val recipients: List<SenderItemResponse2>?,
    val typeName: String,
    val itemType: ItemType,
    val created: Long = 0L,
    val modified: Long,
    val data: ItemData? = null,
    val stickyExpiry: Long? = null,
    val restricted: Boolean? = null,
    val unread: Boolean? = null,
    val parentPublic: Boolean? = null,
    val remoteReference: String? = "",
    val reportThresholdExceeded: Boolean? = false,
    val relevantShare: RelevantShare? = null,
    val attachments: List<Attachment2>? = null,
    val permissions: Permissions? = null,
    val subscriptionInfo: SubscriptionInfo? = null,
    val linkPreviews: List<LinkPreview>? = null,
    val videoPreviews:List<VideoPreviewResponse>? = null,
    val praisedSenders:List<SenderItemResponse2>? = null,
) {
    /**
     * Sets id and typeName to empty strings, itemType to OTHER and both timestamps to 0. Fields
     * not passed keep their primary defaults; for example, remoteReference becomes "" and
     * attachments becomes null.
     */
    constructor(
        author: SenderItemResponse2,
        recipients: List<SenderItemResponse2>?,
        data: ItemData?,
        stickyExpiry: Long?,
        restricted: Boolean?,
        unread: Boolean?,
        parentPublic: Boolean?,
        reportThresholdExceeded: Boolean?,
    ) : this(
        id = "",
        author = author,
        recipients = recipients,
        typeName = "",
        itemType = ItemType.OTHER,
        created = 0L,
        modified = 0L,
        data = data,
        stickyExpiry = stickyExpiry,
        restricted = restricted,
        unread = unread,
        parentPublic = parentPublic,
        reportThresholdExceeded = reportThresholdExceeded
    )

    /**
     * Has no body; it only provides a TimelineItemResponse.Companion object that extensions can
     * target.
     */
    companion object
}
