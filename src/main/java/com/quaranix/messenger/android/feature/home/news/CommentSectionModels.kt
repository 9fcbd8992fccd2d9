package com.quaranix.messenger.android.feature.home.news

import app.feed.FeatureManager
import app.news.CommentListItem

/**
 * The state of a details screen's item, as its comment section sees it.
 */
interface TimelineDetailsState

/**
 * Nothing loaded yet (Initial), or the loaded item (BlockableItem).
 */
sealed class Blockable : TimelineDetailsState {
    object Initial : Blockable()
    data class BlockableItem(val item: TimelineItem) : Blockable()
}

/**
 * The item a comment section belongs to, with its loaded comments.
 */
data class TimelineItem(
    val id: String,
    val commentCount: Int = 0,
    val isCommentLikeAllowed: Boolean? = null,
    val commentingAllowed: Boolean? = null,
    val blockUserRequestRequired: Boolean? = null,
    val containerCommentResponseDto: CommentContainerDto? = null,
) {
    companion object {
        /** Whether the item's author must be unblocked before the user may react; null when unknown. */
        fun isBlockUserRequestRequired(item: TimelineItem): Boolean? = item.blockUserRequestRequired
    }
}

data class CommentContainerDto(val commentResponseDto: CommentResponseDto?)

data class CommentResponseDto(val commentFeePaginationDto: CommentPageDto?)

/** One loaded page of comments, newest first. */
data class CommentPageDto(val comments: List<CommentListItem>)

/**
 * Posting rules of new content.
 */
object CoyoNewPost {
    /** Comments may be posted where the item allows them and the user may create comments. */
    fun blockable(item: TimelineItem, featureManager: FeatureManager): Boolean =
        item.commentingAllowed == true && featureManager.storage.hasCreateCommentPermission()
}

/** A row of a comment section. */
interface ViewModel

/** Size and shape of a loading placeholder row. */
data class LoaderViewParams(val measuredWidth: Int, val aspectRatio: Boolean, val roundRadius: Int)

data class VLoaderViewModel(val isLoading: Boolean, val loaderViewParams: LoaderViewParams) : ViewModel

/** The collapsed header: how many comments there are, and the few shown in it. */
data class AllCommentsViewModel(
    val commentCount: Int,
    val isCommentLikeAllowed: Boolean?,
    val comments: List<CommentListItem>,
) : ViewModel

data class CommentItemViewModel(val item: CommentListItem, val isCommentLikeAllowed: Boolean) : ViewModel
