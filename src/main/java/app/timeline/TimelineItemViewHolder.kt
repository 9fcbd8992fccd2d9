/*
 * Binds one timeline post to its row views: sticky header, praise header, reactions, text, author,
 * image gallery, reported overlay, footer actions, link and file previews, translate button and
 * poll. bind reads the list item's entry and sets each section's content and visibility, then
 * wires clicks to the callbacks given to the constructor. Sections are shown or hidden explicitly
 * on each call because a recycled row still holds the previous post's state. Poll answers need a
 * vote listener, which by default comes from onClickTimelineItem when it also implements the poll
 * listener interface.
 */
package app.timeline

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.TimelinePostBinding as ItemTimelineBinding
import app.image.ImageLoader as CoilImageLoader
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsLinkAndAttachmentPreviewAdapter
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import extensions.bindLinks
import extensions.setVisibleOrGone
import app.feed.FeatureManager
import photo.detail.OnClickPhotoGallery
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import markdown.MarkdownRenderer
import praise.displayNames
import praise.praiseLabel
import repository.TranslationsRepository
import app.share.OnClickShareItem
import app.analytics.ImageUrlFormatter
import utils.trimTrailingNewlines
import java.util.Date

/**
 * onPollVoteUpdateListener defaults to a safe cast of onClickTimelineItem, so it is null when that
 * callback does not handle poll votes, and the poll then gets no adapter.
 */
class TimelineItemViewHolder(
    val binding: ItemTimelineBinding,
    imgLoader: ImageLoader,
    val featureManager: FeatureManager,
    val sharedPrefsStorage: SharedPrefsStorage,
    val onClickMarkAsReadHeader: OnClickMarkAsReadHeader,
    val linkMessageClickedHandler: LinkClickHandler,
    val onClickPhotoGallery: OnClickPhotoGallery,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    val markwon: MarkdownRenderer,
    onLikeTimelineItem: OnLikeTimelineItem,
    onClickSubscription: OnClickSubscription,
    val moreOptionsCallback: MoreOptionsCallback,
    timelinePermissions: TimelinePermissions,
    val translationsRepository: TranslationsRepository,
    onClickBookmarkItem: OnClickBookmarkItem,
    val onClickTranslate: OnClickTranslate,
    onClickShareItem: OnClickShareItem,
    val imageUrlFormatter: ImageUrlFormatter,
    val coilImageLoader: CoilImageLoader,
    val onClickTimelineItem: OnClickTimelineItem,
    val showPraise: Boolean,
    private val onPollVoteUpdateListener: app.poll.OnPollVoteUpdateListener? = onClickTimelineItem as? app.poll.OnPollVoteUpdateListener,
) : BaseTimelineItemViewHolder(
    binding,
    onLikeTimelineItem,
    onClickTimelineItemAuthor,
    onClickSubscription,
    timelinePermissions,
    onClickBookmarkItem,
    onClickShareItem
) {

    /** Selecting the row's header marks the item read (the header's callback). */
    val onClickMarkAsRead: OnClickMarkAsReadHeader
        get() = onClickMarkAsReadHeader

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun bind(item: RecyclerItem?) {
        val listItem = item as TimelineUiListItem?
        timelineItem = listItem
        // The mark-as-read listener is set before the null check, so even a row without an entry
        // gets a listener, and it passes listItem as it is, possibly null.
        binding.header.markAsRead.setOnClickListener { onClickMarkAsReadHeader.onMarkAsRead(listItem) }
        // With no item or entry, bind stops here and the remaining views keep whatever a previous
        // bind set.
        val entry = timelineItem?.timelineItem ?: return

        val content = binding.content
        // The praise header's content is only set when showPraise is true, and it is hidden
        // otherwise.
        content.praiseHeader.visibility = if (showPraise) View.VISIBLE else View.GONE
        if (showPraise) {
            content.praiseHeader.setContent { PraiseHeader(entry, listItem, onClickTimelineItem) }
        }

        val data = entry.data
        val extras = content.extras
        val reactions = data?.reactions
        // Reactions show only when the list is non-empty and the feature is enabled. An empty or
        // null list hides the section.
        if (reactions != null && reactions.isNotEmpty() && featureManager.isReactionsEnabled()) {
            extras.visibility = View.VISIBLE
            extras.setContent { TimelineItemReactions(entry, listItem, onClickTimelineItem) }
        } else {
            extras.visibility = View.GONE
        }

        // Praise items show "**sender** praise receivers" instead of the post text.
        val text: CharSequence? = if (showPraise) {
            // A praise post with null receivers gets null text, which clears the text view and
            // hides the read-more view below.
            val receivers = entry.receivers
            if (receivers != null) {
                val senderName = entry.sender?.displayName
                val label = praiseLabel(translationsRepository, entry.data?.praise?.type)
                val names = displayNames(receivers)
                // For example, sender "Ana" and label "thanks" give "**Ana** thanks " followed by
                // the receivers' names, so only the sender is bold in Markdown.
                markwon.toMarkdown("**$senderName** $label $names")
            } else {
                null
            }
        } else {
            // Trailing newlines are trimmed so that the last character is real text. Otherwise a
            // trailing newline would hide a final ellipsis from the read-more check.
            entry.data?.text?.let { trimTrailingNewlines(markwon.toMarkdown(it)) }
        }

        if (text != null) {
            val textView = content.text
            textView.text = text
            // Praise posts link the receivers, converted to contacts. Other posts link the
            // contacts carried by the list item.
            val contacts = if (showPraise) {
                entry.receivers?.map { it.toContact() }
            } else {
                listItem?.contacts
            }
            textView.bindLinks(contacts, linkMessageClickedHandler, view)
            textView.setLinkTextColor(ContextCompat.getColor(view.context, R.color.action_color))
            // An ellipsis at the end means the text was shortened.
            content.readMore.visibility =
                if (text.isNotEmpty() && text.last() == '\u2026') View.VISIBLE else View.GONE
        } else {
            // The text is cleared so a recycled row does not show the previous post's text.
            content.text.text = null
            content.readMore.visibility = View.GONE
        }

        content.author.bind(entry, moreOptionsCallback, onClickTimelineItemAuthor)

        // The header shows only for sticky posts whose stickyUntil, in epoch milliseconds, is
        // still in the future. A null stickyUntil counts as 0, so the header is hidden.
        binding.header.root.visibility =
            if (entry.isSticky == true && (entry.stickyUntil ?: 0L) > Date().time) View.VISIBLE else View.GONE

        // The gallery is hidden first so that a post with null attachments stays hidden. Only
        // image attachments that have a preview go into the gallery.
        content.images.visibility = View.GONE
        entry.attachments?.let { attachments ->
            val images = attachments.filter { it.isImage() && it.hasPreview() }.map { it.toImage() }
            val imagesView = content.images
            if (images.isNotEmpty()) {
                imagesView.setContent {
                    ImageGallery(images, coilImageLoader, imageUrlFormatter, onClickPhotoGallery)
                }
                imagesView.visibility = View.VISIBLE
            } else {
                imagesView.visibility = View.GONE
            }
        }

        val reportedOverlay = content.reportedOverlay
        reportedOverlay.setReportedText(translationsRepository.getLiveString(R.string.timeline_feed_item_reported))
        // A reported post shows the overlay and hides its body. Null isReported counts as not
        // reported.
        val isReported = entry.isReported == true
        reportedOverlay.container.visibility = if (isReported) View.VISIBLE else View.GONE
        content.body.visibility = if (isReported) View.GONE else View.VISIBLE

        val permissions = entry.permissions
        // Liking needs the like permission, a post that is not scheduled, and liking enabled in
        // stored preferences. Commenting needs only the permission and a post that is not
        // scheduled.
        val canLike = permissions != null && permissions.like == true && entry.isScheduled != true &&
            sharedPrefsStorage.isLikingEnabled()
        val canComment = permissions != null && permissions.comment == true && entry.isScheduled != true
        // For example, a scheduled post with commenting enabled and liking disabled shows the
        // scheduled info, and canLike, canComment and canShare are all false for it.
        val showScheduledInfo =
            (sharedPrefsStorage.isLikingEnabled() || sharedPrefsStorage.isCommentingEnabled()) &&
                entry.isScheduled == true
        val canShare = entry.isScheduled != true && featureManager.isShareEnabled()
        bindTimelineItem(
            canLike,
            listItem,
            canComment,
            canShare,
            sharedPrefsStorage.getSocialReactions(),
            featureManager,
            binding
        )

        val footer = binding.footer
        footer.scheduledInfo.visibility = if (showScheduledInfo) View.VISIBLE else View.GONE
        footer.bookmark.visibility =
            if (!showScheduledInfo && timelinePermissions.isBookmarkable) View.VISIBLE else View.GONE
        // && binds tighter than ||, so the actions hide either when none of like, comment,
        // scheduled info, share or bookmark applies, or when the post is reported.
        footer.actions.visibility =
            if (!canLike && !canComment && !showScheduledInfo && !canShare && !timelinePermissions.isBookmarkable ||
                isReported
            ) View.GONE else View.VISIBLE
        // The divider, likes and comments are hidden whenever the scheduled info takes their
        // place.
        binding.footerDivider.root.visibility = if (!showScheduledInfo) View.VISIBLE else View.GONE
        footer.likes.visibility = if (!showScheduledInfo) View.VISIBLE else View.GONE
        footer.comments.visibility = if (!showScheduledInfo) View.VISIBLE else View.GONE

        // Link previews come first and file previews next, each sorted by position. After them
        // come the attachments the gallery left out, so each attachment appears in exactly one of
        // the two places.
        val previews = ArrayList<Any>()
        entry.linkPreviews?.let { previews.addAll(it.sortedBy { preview -> preview.position }) }
        entry.filePreviews?.let { previews.addAll(it.sortedBy { preview -> preview.position }) }
        entry.attachments?.let { attachments ->
            previews.addAll(attachments.filterNot { it.isImage() && it.hasPreview() })
        }
        val attachmentsView = content.attachments
        if (previews.isNotEmpty()) {
            attachmentsView.visibility = View.VISIBLE
            val adapter = attachmentsView.adapter as TimelineDetailsLinkAndAttachmentPreviewAdapter
            adapter.items = previews
            // A link preview opens its URL. An attachment with a link asks for a download with the
            // formatted URL and its name, but only when onClickTimelineItem implements
            // DownloadClickListener. Any other preview type is ignored.
            adapter.onClick = { preview ->
                when (preview) {
                    is listitems.LinkPreview -> preview.url?.let { linkMessageClickedHandler.onUrlClicked(it) }
                    is com.quaranix.messenger.android.io.persistence.data.Attachment -> preview.link?.let {
                        (onClickTimelineItem as? DownloadClickListener)?.onDownloadRequested(imageUrlFormatter.build(it), preview.name)
                    }
                }
            }
            // A full refresh is needed because the item list is replaced on each bind.
            adapter.notifyDataSetChanged()
        } else {
            attachmentsView.visibility = View.GONE
        }

        val translate = content.translate
        translate.setVisibleOrGone(entry.canTranslate)
        // The label toggles between "show original" for translated text and "translate" otherwise,
        // and clicking hands the entry to onClickTranslate.
        translate.text = if (entry.data?.isTranslated == true) {
            translationsRepository.getString(R.string.show_original)
        } else {
            translationsRepository.getString(R.string.translate)
        }
        translate.setOnClickListener { onClickTranslate.onTranslate(entry) }
        bindPoll(entry.data?.poll)
    }

    /** Answers stay locked while a vote of this row is sent. */
    private val processingVote = androidx.lifecycle.MutableLiveData(false)

    /** The post's poll: each answer with its votes, checked to vote for it and unchecked to take the vote back. */
    private fun bindPoll(poll: listitems.Poll?) {
        val answers = binding.root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pollAnswers)
        answers.visibility = if (poll != null) View.VISIBLE else View.GONE
        // The visibility is set before these returns, so a post with a poll but no listener keeps
        // the answer list visible without setting an adapter.
        val listener = onPollVoteUpdateListener ?: return
        if (poll == null) return
        answers.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
        // Multiple choice is maxVotes greater than 1, and a null maxVotes passes null. The row's
        // adapter position and the shared processingVote state go to the adapter with the poll's
        // settings.
        answers.adapter = app.poll.PollAnswersAdapter(poll.totalVotes, poll.answers, listener, poll.closed, poll.canRevote,
            poll.showResults, poll.maxVotes?.let { it > 1 }, bindingAdapterPosition, processingVote)
    }
}
