/*
 * Converts a timeline item from the app's response model into the messenger's own
 * TimelineItemResponse and hands it to the kudos view model's timeline interactor. build copies
 * each field across, rebuilding nested shares, attachments, permissions, subscription info and
 * previews in the target types. It then creates the item under the view model's sender id and
 * marks the view model as sending. A null nested object or list in the source stays null in the
 * result rather than becoming empty.
 */
package app.kudos

import app.response.TimelineItemResponse as TimelineItemResponse2
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.AttachmentMetadata
import com.quaranix.messenger.android.io.model.receive.AttachmentResponse
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.ImageMetaData
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.RelevantShareResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionInfoResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import mapper.toSenderItemResponse
import mapper.toTimelineData

class KudosPostBuilder (
    private val viewModel: CreateKudosViewModel,
    private val timelineItem: TimelineItemResponse2
) {
    /**
     * Suspends while the interactor creates the item; nothing is returned, so the outcome shows
     * only through the interactor and the view model's sending value.
     */
    suspend fun build() {
        val item = timelineItem
        // The item type is looked up by its code in TimelineItemType's map, falling back to OTHER
        // for unknown codes; refreshLink is always null and commentCount is always the EMPTY
        // constant, whatever the source holds.
        val response = TimelineItemResponse(
            id = item.id,
            author = item.author.toSenderItemResponse(),
            recipients = item.recipients?.map { it.toSenderItemResponse() },
            type = item.typeName,
            itemType = TimelineItemType.Companion.map[item.itemType.code] ?: TimelineItemType.OTHER,
            created = item.created,
            modified = item.modified,
            data = item.data?.toTimelineData(),
            stickyExpiry = item.stickyExpiry,
            restricted = item.restricted,
            unread = item.unread,
            parentPublic = item.parentPublic,
            remoteReference = item.remoteReference,
            reportThresholdExceeded = item.reportThresholdExceeded,
            relevantShare = item.relevantShare?.let {
                // Sender and data are required on a relevant share; only the recipient may be
                // null.
                RelevantShareResponse(
                    id = it.id,
                    sender = it.sender.toSenderItemResponse(),
                    recipient = it.recipient?.toSenderItemResponse(),
                    data = it.data.toTimelineData(),
                    hidden = it.hidden,
                    created = it.created,
                    modified = it.modified
                )
            },
            attachments = item.attachments?.map {
                // A null storage is looked up under the name UNKNOWN, and valueOf throws
                // IllegalArgumentException for any name the target enum lacks; of the metadata
                // only image width, height and rotation are carried over.
                AttachmentResponse(
                    id = it.id,
                    name = it.name,
                    contentType = it.contentType,
                    size = it.size,
                    created = it.created,
                    modified = it.modified,
                    url = it.url,
                    thumbnailUrl = it.thumbnailUrl,
                    downloadUrl = it.downloadUrl,
                    storage = AttachmentStorage.valueOf(it.storage?.name ?: "UNKNOWN"),
                    published = it.published,
                    metadata = it.metadata?.let { meta ->
                        AttachmentMetadata(
                            image = meta.image?.let { img ->
                                ImageMetaData(
                                    width = img.width,
                                    height = img.height,
                                    rotation = img.rotation
                                )
                            }
                        )
                    }
                )
            },
            permissions = item.permissions?.let {
                PermissionsResponse(
                    canComment = it.canComment,
                    canLike = it.canLike,
                    canShare = it.canShare,
                    canDelete = it.canDelete,
                    canEdit = it.canEdit,
                    canPin = it.canPin,
                    canReport = it.canReport,
                    canHide = it.canHide,
                    canFollow = it.canFollow,
                    canBookmark = it.canBookmark,
                    canPraise = it.canPraise
                )
            },
            subscriptionInfo = item.subscriptionInfo?.let {
                // Only the subscription id is carried into the result.
                SubscriptionInfoResponse(
                    id = it.id
                )
            },
            linkPreview = item.linkPreviews?.map {
                // The source list linkPreviews fills the field named linkPreview, one
                // LinkPreviewResponse per entry in the same order.
                LinkPreviewResponse(
                    id = it.id,
                    url = it.url,
                    host = it.host,
                    title = it.title,
                    description = it.description,
                    isVideo = it.isVideo,
                    imageUrl = it.imageUrl,
                    faviconUrl = it.faviconUrl,
                    siteName = it.siteName,
                    mediaType = it.mediaType,
                    contentType = it.contentType,
                    mimeType = it.mimeType,
                    language = it.language,
                    author = it.author,
                    width = it.width
                )
            },
            videoPreview = item.videoPreviews?.map {
                // Likewise videoPreviews fills videoPreview, one entry per source preview in the
                // same order.
                VideoPreviewResponse(
                    id = it.id,
                    url = it.url,
                    duration = it.duration,
                    title = it.title,
                    width = it.width,
                    height = it.height,
                    imageUrl = it.imageUrl,
                    posterUrl = it.posterUrl,
                    mimeType = it.mimeType,
                    language = it.language
                )
            },
            refreshLink = null,
            commentCount = LikeCountResponse.Companion.EMPTY,
            praisedSenders = item.praisedSenders?.map { it.toSenderItemResponse() }
        )

        // The item is created under the view model's senderId, which is passed separately from the
        // converted author.
        viewModel.timelineInteractor.createItem(viewModel.senderId, response)
        // Raised only after createItem returns, so a failure there leaves sending unchanged.
        viewModel.sending.value = true
    }
}
