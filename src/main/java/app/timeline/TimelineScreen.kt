/*
 * Binds an event row: the author, the event's display name as title and the markdown-rendered post
 * text, each hidden by bindSimpleRow when empty. bind stores the item in the inherited
 * timelineItem and routes a tap on the whole row to onClickTimelineItem. linkClickHandler casts
 * the link handler on every read, so a handler that isn't a TimelineItemSelectListener throws
 * ClassCastException at that read.
 */
package app.timeline

import app.databinding.EventBinding
import app.feed.FeatureManager
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import markdown.MarkdownRenderer

/**
 * An event row of the timeline: the event's name and the post's text.
 */
class TimelineScreen(
    private val binding: EventBinding,
    private val imageLoader: ImageLoader,
    private val featureManager: FeatureManager,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onClickMarkAsReadHeader: OnClickMarkAsReadHeader,
    private val linkMessageClickedHandler: LinkClickHandler,
    private val markwon: MarkdownRenderer,
    onLikeTimelineItem: OnLikeTimelineItem,
    private val onClickTimelineItem: OnClickTimelineItem,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    onClickShareItem: OnClickShareItem,
    onClickSubscription: OnClickSubscription,
    private val moreOptionsCallback: MoreOptionsCallback,
    timelinePermissions: TimelinePermissions,
    onClickBookmarkItem: OnClickBookmarkItem,
) : BaseTimelineItemViewHolder(
    binding,
    onLikeTimelineItem,
    onClickTimelineItemAuthor,
    onClickSubscription,
    timelinePermissions,
    onClickBookmarkItem,
    onClickShareItem
) {

    /**
     * The link and selection callback of the row (the timeline screen is both): selecting the row
     * item goes to its onTimelineItemSelected.
     */
    val linkClickHandler: TimelineItemSelectListener
        get() = linkMessageClickedHandler as TimelineItemSelectListener

    /**
     * The same object as linkClickHandler, under a second name.
     */
    val fragment get() = linkClickHandler
    override fun bind(recyclerItem: RecyclerItem?) {
        val item = recyclerItem as TimelineUiListItem? ?: return
        timelineItem = item
        // Set on every bind, replacing the previous listener, so a reused row reports the item it
        // now shows.
        itemView.setOnClickListener { onClickTimelineItem.onClick(item) }
        val entry = item.timelineItem
        // The title is null, and so hidden, when data, event or displayName is missing.
        bindSimpleRow(entry, binding.author, binding.title, binding.text, entry.data?.event?.displayName,
            entry.data?.text?.let { markwon.toMarkdown(it) }, moreOptionsCallback, onClickTimelineItemAuthor)
    }
}
