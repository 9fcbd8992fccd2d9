/*
 * Binds the controls shared by timeline rows: the author avatar, subscribe bell, bookmark toggle,
 * like count, share button and reaction counts. bindTimelineItem looks each control up in itemView
 * by id. It shows or hides the control from the TimelinePermissions flags and the visibility
 * arguments, and attaches listeners built from this holder and the item. The current item lives in
 * timelineItem, which timelineItemUiModel reads and writes, but bindTimelineItem never assigns it.
 * A null item leaves every view exactly as it was.
 */
package app.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.FeatureManager
import app.storage.TimelineUiListItem
import app.wiki.ui.ReactionCountCallback
import binding.BaseDataBinding
import com.quaranix.JoDi.engage.android.R
import counters.bindReactionCounts
import likes.bindLikeIcon
import app.share.OnClickShareItem
import viewholder.BaseViewHolder

abstract class BaseTimelineItemViewHolder(
    view: BaseDataBinding,
    val onLikeTimelineItem: OnLikeTimelineItem,
    val onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    val onClickSubscription: OnClickSubscription,
    val timelinePermissions: TimelinePermissions,
    val onClickBookmarkItem: BookmarkClickListener,
    val onClickShareItem: OnClickShareItem
) : BaseViewHolder(view.root) {

    /**
     * Backing value for timelineItemUiModel, so setting either name changes the same item.
     */
    var timelineItem: TimelineUiListItem? = null

    /** The bound item under the name some rows use. */
    var timelineItemUiModel: TimelineUiListItem?
        get() = timelineItem
        set(value) {
            timelineItem = value
        }

    /** The row's root view. */
    val view: View
        get() = itemView

    /**
     * Returns the same object as view and itemView.
     */
    val rootView: View
        get() = itemView

    companion object {
        /**
         * Reaction count shown when the item has no reactionCount.
         */
        const val ZERO_VALUE = 0
    }

    fun bindTimelineItem(
        isLikeCountVisible: Boolean,
        timelineItem: TimelineUiListItem?,
        isCommentCountVisible: Boolean,
        isShareVisible: Boolean,
        resources: List<ResourceItem>?,
        featureManager: FeatureManager,
        viewBind: BaseDataBinding
    ) {
        // The whole body is skipped for a null item, so a recycled row keeps its previous
        // listeners, icons and visibility.
        if (timelineItem != null) {
            // The safe call skips layouts that have no avatar_view_image.
            itemView.findViewById<ImageView>(R.id.avatar_view_image)?.apply {
                setOnClickListener(ItemClickListener(timelineItem, this@BaseTimelineItemViewHolder, 1))
            }
            if (timelinePermissions.subscribeToTimelineItem) {
                itemView.findViewById<ImageView>(R.id.subscribeButton)
                    .apply {
                        visibility = View.VISIBLE
                        setOnClickListener(ItemClickListener(this@BaseTimelineItemViewHolder, timelineItem, 2))
                    }
            } else {
                itemView.findViewById<ImageView>(R.id.subscribeButton)
                    .apply {
                        visibility = View.GONE
                    }
            }
            // The bell icon is set whether or not the permission showed the button, so it always
            // follows isSubscribed.
            itemView.findViewById<ImageView>(R.id.subscribeButton)
                .run {
                    setImageResource(
                        if (timelineItem.timelineItem.isSubscribed) {
                            R.drawable.ic_bell_filled
                        } else {
                            R.drawable.ic_bell_outlined
                        }
                    )
                }
            // Read once so that the toggle listener and the icon choice below start from the same
            // bookmark state.
            val isBookmarked = { timelineItem.timelineItem.isBookmarked }()
            if (timelinePermissions.bookMarkTimelineItem) {
                itemView.findViewById<ImageView>(R.id.bookmarkButton)
                    .apply {
                        visibility = View.VISIBLE
                        setOnClickListener(BookmarkToggleListener(isBookmarked, this, this@BaseTimelineItemViewHolder, timelineItem))
                    }
            } else {
                itemView.findViewById<ImageView>(R.id.bookmarkButton)
                    .apply {
                        visibility = View.GONE
                    }
            }
            itemView.findViewById<ImageView>(R.id.bookmarkButton)
                .run {
                    setImageResource(
                        if (isBookmarked) {
                            R.drawable.ic_bookmark_filled
                        } else {
                            R.drawable.ic_bookmark_outlined
                        }
                    )
                }
            // Tap and long-press listeners are attached even when isLikeCountVisible hides the
            // count.
            itemView.findViewById<TextView>(R.id.likeCount).apply {
                setOnClickListener(ItemClickListener(this@BaseTimelineItemViewHolder, timelineItem, 0))
                setOnLongClickListener(ReactionLongClickListener(featureManager, resources, this, this@BaseTimelineItemViewHolder, timelineItem))
                if (isLikeCountVisible) {
                    visibility = View.VISIBLE
                    // The liked state is true only when likeCountResponse exists and likedBySender
                    // is true; a null response gives the unliked icon.
                    bindLikeIcon(
                        context,
                        timelineItem.timelineItem.likeCountResponse?.likedBySender == true,
                        timelineItem.timelineItem.likeCountResponse?.senderReaction,
                        this,
                        resources,
                        false,
                        112
                    )
                } else {
                    visibility = View.GONE
                }
            }
            itemView.findViewById<ImageView>(R.id.shareItem).apply {
                setOnClickListener(ItemClickListener(timelineItem, this@BaseTimelineItemViewHolder, 3))
                visibility = if (isShareVisible == true) View.VISIBLE else View.GONE
            }
            // A missing reactionCount falls back to ZERO_VALUE. For example, an item whose
            // reactionCount is null is passed to bindReactionCounts as 0.
            bindReactionCounts(
                isLikeCountVisible,
                isCommentCountVisible,
                timelineItem.timelineItem.likeCountResponse,
                timelineItem.timelineItem.reactionCount ?: ZERO_VALUE,
                viewBind,
                resources,
                true,
                ReactionCountCallback(15, this, timelineItem)
            )
        }
    }
}
