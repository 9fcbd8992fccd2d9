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
    val attachments: List<com.quaranix.messenger.android.io.persistence.data.Attachment>? = null,
    val filePreviews: List<LinkPreview>? = null,
    val isScheduled: Boolean? = null,
    val isHidden: Boolean? = null,
    val isSubscribed: Boolean = false,
    val reactionCount: Int? = null,
    /** The kind of target that likes and reactions of this item go to. */
    val targetType: com.quaranix.messenger.android.io.model.receive.TargetTypeEnum = com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.TIMELINE_ITEM,
    /** The translated text while the item is shown translated. */
    val translatedText: String? = null,
    val isTranslating: Boolean = false,
    /** The relevant share of the item is flagged for the user. */
    val isFlagged: Boolean? = null,
    val isRead: Boolean? = null,
    val hasReacted: Boolean? = null,
) {
    val itemId: String get() = id

    /** The id that likes and reactions of this item go to. */
    val realTargetId: String get() = id

    val stickyUntil: Long? get() = stickyExpiry

    val canTranslate: Boolean get() = isTranslatable

    /** The colleagues a praise post praises. */
    val receivers: List<PraisedUser>? get() = praisedUsers

    /** The post a shared post shares. */
    val sharedPost: TimelineItem? get() = sharedContent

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
    val workspace: SharedTarget? = null,
    val url: String? = null,
    val reactions: List<String>? = null,
    /** A story asks for replies (its interaction bar shows). */
    val firstToReply: Boolean? = null,
    val poll: Poll? = null,
)

/** The item a timeline item shares, with its data. */
data class RelevantShare(
    val data: TimelineData?,
    val unread: Boolean? = null,
    val stickyExpiry: Long? = null,
    val id: String? = null,
    val isFlagged: Boolean? = null,
)
