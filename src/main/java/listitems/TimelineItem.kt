package listitems

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/**
 * A timeline item as a list row and the details screen show it.
 */
data class TimelineItem(
    val id: String,
    val type: com.quaranix.messenger.android.io.model.receive.TimelineItemType? = null,
    val timelineData: TimelineData? = null,
    val relevantShare: RelevantShare? = null,
    val sender: TimelineSender? = null,
    val permissions: TimelineItemPermissions? = null,
    val likeCount: LikeCountResponse? = null,
    val commentCount: Int? = null,
    val isLocked: Boolean? = null,
    val isCommentsHidden: Boolean? = null,
    val isBookmarked: Boolean = false,
    val isReported: Boolean? = null,
    val isSticky: Boolean? = null,
    /** Epoch milliseconds until which the item stays pinned. */
    val stickyExpiry: Long? = null,
    val isTranslatable: Boolean = false,
    /** The item this one shares, if any. */
    val sharedContent: TimelineItem? = null,
    val praisedUsers: List<PraisedUser>? = null,
    val linkPreviews: List<LinkPreview>? = null,
    val videoPreviews: List<VideoPreview>? = null,
) {
    /** The item's content under the name the details screens use. */
    val data: TimelineData? get() = timelineData

    val likeCountResponse: LikeCountResponse? get() = likeCount
}

/** The content of a timeline item. */
data class TimelineData(
    val text: String?,
    val message: String? = null,
    val htmlContent: String? = null,
    val isTranslated: Boolean = false,
    /** Epoch milliseconds of the last edit; null when never edited. */
    val editedAt: Long? = null,
    val contentItems: List<Any>? = null,
    val praise: Praise? = null,
    val community: SharedTarget? = null,
    val page: SharedTarget? = null,
    val fallbackPage: SharedTarget? = null,
    val event: SharedTarget? = null,
    val article: SharedTarget? = null,
)

/** The item a timeline item shares, with its data. */
data class RelevantShare(
    val data: TimelineData?,
    val unread: Boolean? = null,
    val stickyExpiry: Long? = null,
)
