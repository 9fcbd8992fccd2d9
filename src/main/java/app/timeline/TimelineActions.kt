/*
 * Binds a survey row of the timeline. The shared callbacks go to BaseTimelineItemViewHolder. As
 * public JVM fields, the holder exposes the link handler and a selection listener that opens the
 * item's options sheet through moreOptionsCallback.showMoreOptions. On each bind it stores the
 * item and fills the views through bindSimpleRow. It then attaches two click handlers that differ
 * only in their kind number.
 */
package app.timeline

import app.databinding.InsightsSurveyBinding
import app.feed.FeatureManager
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import repository.TranslationsRepository

/**
 * A survey row of the timeline. Tapping the row selects the item (its options); tapping the
 * text opens the survey's link.
 */
class TimelineActions(
    private val binding: InsightsSurveyBinding,
    private val imageLoader: ImageLoader,
    private val onClickMarkAsReadHeader: OnClickMarkAsReadHeader,
    linkMessageClickedHandler: LinkClickHandler,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    onClickShareItem: OnClickShareItem,
    onLikeTimelineItem: OnLikeTimelineItem,
    onClickSubscription: OnClickSubscription,
    private val moreOptionsCallback: MoreOptionsCallback,
    timelinePermissions: TimelinePermissions,
    private val translationsRepository: TranslationsRepository,
    onClickBookmarkItem: OnClickBookmarkItem,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val featureManager: FeatureManager,
) : BaseTimelineItemViewHolder(
    binding,
    onLikeTimelineItem,
    onClickTimelineItemAuthor,
    onClickSubscription,
    timelinePermissions,
    onClickBookmarkItem,
    onClickShareItem
) {
    /** Receives the opened survey's link. */
    @JvmField
    val fragment: LinkClickHandler = linkMessageClickedHandler

    /** Receives the selected survey item: opens its options. */
    @JvmField
    val selectListener: TimelineItemSelectListener =
        TimelineItemSelectListener { moreOptionsCallback.showMoreOptions(it.timelineItem) }

    override fun bind(recyclerItem: RecyclerItem?) {
        val item = recyclerItem as TimelineUiListItem? ?: return
        timelineItem = item
        val entry = item.timelineItem
        // The post's text and its url sit in the two value slots where the article rows pass the
        // title and the body.
        bindSimpleRow(entry, binding.author, binding.title, binding.text, entry.data?.text, entry.data?.url,
            moreOptionsCallback, onClickTimelineItemAuthor)
        // Listeners are created again on every bind, so a recycled row's taps carry the current
        // item rather than the one bound before.
        binding.root.setOnClickListener(TimelineItemClickHandler(item, this, 0))
        // The text view has its own listener, so its taps are handled as kind 1 and do not also
        // reach the root's kind 0.
        binding.text.setOnClickListener(TimelineItemClickHandler(item, this, 1))
    }
}
