/*
 * Binds a shared-post row in two parts: the sharer's header, then the post it shares. bind casts
 * the item, stores it in the inherited timelineItem and calls bindSimpleRow once for the header
 * views and once for the body views. Each call renders the entry's text through markwon and passes
 * null as the title.
 */
package app.timeline

import app.analytics.ImageUrlFormatter
import app.databinding.TimelineSharePostBinding
import app.feed.FeatureManager
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import markdown.MarkdownRenderer
import photo.detail.OnClickPhotoGallery
import repository.TranslationsRepository

/**
 * A shared post row: who shared it with their words, then the shared post.
 */
class TimelineItemViewHolder3(
    private val binding: TimelineSharePostBinding,
    private val imageLoader: ImageLoader,
    private val featureManager: FeatureManager,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onClickMarkAsReadHeader: OnClickMarkAsReadHeader,
    private val linkMessageClickedHandler: LinkClickHandler,
    private val onClickPhotoGallery: OnClickPhotoGallery,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    onClickShareItem: OnClickShareItem,
    onClickSubscription: OnClickSubscription,
    private val markwon: MarkdownRenderer,
    onLikeTimelineItem: OnLikeTimelineItem,
    private val moreOptionsCallback: MoreOptionsCallback,
    timelinePermissions: TimelinePermissions,
    onClickBookmarkItem: OnClickBookmarkItem,
    private val translationsRepository: TranslationsRepository,
    private val onClickTranslate: OnClickTranslate,
    private val imageUrlFormatter: ImageUrlFormatter,
    private val coilImageLoader: ImageLoader,
    private val onClickTimelineItem: OnClickTimelineItem,
) : BaseTimelineItemViewHolder(
    binding,
    onLikeTimelineItem,
    onClickTimelineItemAuthor,
    onClickSubscription,
    timelinePermissions,
    onClickBookmarkItem,
    onClickShareItem
) {
    override fun bind(recyclerItem: RecyclerItem?) {
        // A null item returns before any view is touched. An item of another type throws
        // ClassCastException at the cast.
        val item = recyclerItem as TimelineUiListItem? ?: return
        timelineItem = item
        val entry = item.timelineItem
        val header = binding.shareHeader
        // The same view goes in as both title and text with a null title, so bindSimpleRow first
        // hides it and then overwrites it. It ends up showing the markdown text, and is hidden
        // only when that text is null or empty.
        bindSimpleRow(entry, header.author, header.text, header.text, null, entry.data?.text?.let { markwon.toMarkdown(it) },
            moreOptionsCallback, onClickTimelineItemAuthor)
        val shared = entry.sharedPost
        val body = binding.shareBody
        // When nothing is shared, the body views are left as they were; the header is still bound
        // above.
        if (shared != null) {
            bindSimpleRow(shared, body.author, body.text, body.text, null, shared.data?.text?.let { markwon.toMarkdown(it) },
                moreOptionsCallback, onClickTimelineItemAuthor)
        }
    }
}
