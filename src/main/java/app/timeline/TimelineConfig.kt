/*
 * Binds a story row of the timeline. The shared callbacks go to BaseTimelineItemViewHolder. On
 * each bind the holder stores the item and fills the author, title and text through bindSimpleRow,
 * with the sender's name as the title. It then picks the first image attachment. If there is one,
 * tapping the text formats that image's URL and passes it to openImageHandler. If there is none,
 * the text view's listener is cleared.
 */
package app.timeline

import app.analytics.ImageUrlFormatter
import app.databinding.StoryPostBinding
import app.feed.FeatureManager
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import app.news.OpenImageHandler
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import photo.detail.OnClickPhotoGallery
import repository.TranslationsRepository

/**
 * A story row of the timeline: its author and text; tapping the text shows the story's first
 * image full screen.
 */
class TimelineConfig(
    private val binding: StoryPostBinding,
    private val openImageHandler: OpenImageHandler,
    private val moreOptionsCallback: MoreOptionsCallback,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    private val onClickTimelineItem: OnClickTimelineItem,
    private val onClickTranslate: OnClickTranslate,
    onClickShareItem: OnClickShareItem,
    onLikeTimelineItem: OnLikeTimelineItem,
    onClickSubscription: OnClickSubscription,
    timelinePermissions: TimelinePermissions,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val linkMessageClickedHandler: LinkClickHandler,
    private val imageUrlFormatter: ImageUrlFormatter,
    private val imageLoader: ImageLoader,
    private val coilImageLoader: ImageLoader,
    onClickBookmarkItem: OnClickBookmarkItem,
    private val translationsRepository: TranslationsRepository,
    private val onClickPhotoGallery: OnClickPhotoGallery,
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
    override fun bind(recyclerItem: RecyclerItem?) {
        val item = recyclerItem as TimelineUiListItem? ?: return
        timelineItem = item
        val entry = item.timelineItem
        // The title slot gets the sender's displayName, so a story's title line shows its author;
        // a post with no sender passes null.
        bindSimpleRow(entry, binding.author, binding.title, binding.text, entry.sender?.displayName, entry.data?.text,
            moreOptionsCallback, onClickTimelineItemAuthor)
        // Only the first attachment that isImage reports as an image is used; a null attachment
        // list behaves like an empty one.
        val image = entry.attachments?.firstOrNull { it.isImage() }
        // Passing null on rows without an image removes a listener that a previous bind left on a
        // recycled row.
        binding.text.setOnClickListener(if (image == null) null else android.view.View.OnClickListener {
            // When the formatter returns null for the image, the tap opens nothing.
            imageUrlFormatter.format(image.toImage())?.let { openImageHandler.openImage(it) }
        })
    }
}
