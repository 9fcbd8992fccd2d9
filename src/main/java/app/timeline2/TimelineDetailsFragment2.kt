/*
 * Renders the detail view of one timeline post. bindMarkAsRead takes a post with its mentions and
 * fills every section in turn: reported banner, content items, kudos card, text, header, sticky
 * label, image grid, previews list and translate button. onCreateView must run first, because it
 * creates the binding and the layout manager that binding later uses. The previews adapter and
 * spacing decoration are created once per fragment and reused each time a post is bound. Every
 * section that has nothing to show is set to GONE.
 */
package app.timeline2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.core.content.ContextCompat
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import app.databinding.FragmentTimelineDetailsPostBinding
import app.compose.ui.AppTheme
import app.compose.ui.ImageAttachmentsGrid
import app.compose.ui.KudosCardContent
import app.compose.ui.TimelineContentItems
import app.praise.joinRecipientNames
import app.praise.translatePraise
import app.model.Contact
import bg.TimelineItem
import repository.TranslationsRepository
import app.util.hideIf
import app.util.setupMentions
import app.util.visibleOrGone
import java.util.Date
import javax.inject.Inject

class TimelineDetailsFragment2 : HiltFragmentBase(R.layout.fragment_timeline_details_post, 0) {

    lateinit var binding: FragmentTimelineDetailsPostBinding

    @Inject
    lateinit var translationsRepository: TranslationsRepository

    /**
     * Reads markwon on each access rather than keeping its own copy.
     */
    val textFormatter: markdown.MarkdownRenderer get() = markwon
    /**
     * The fragment itself handles taps on mention links.
     */
    val mentionClickHandler: web.LinkClickHandler get() = this
    // Created for each view in onCreateView, as a layout manager belongs to one RecyclerView only.
    lateinit var linkPreviewLayoutManager: androidx.recyclerview.widget.LinearLayoutManager
    /**
     * Built once, so the identity check when binding can spot it on the RecyclerView and avoid
     * stacking extra spacing.
     */
    val attachmentsSpacingItemDecoration by lazy { og.SpacingDecoration(0, app.analytics.DimensionUtils.dp(8), false) }
    /**
     * One adapter for the fragment's lifetime; each bind replaces its items.
     */
    val previewsAdapter by lazy { PreviewsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.timelineDetailsTitle.observe(viewLifecycleOwner, OnClickTimelineItem(view))
        // Any change in download state redraws all previews, since the changed row is not known.
        viewModel.attachmentDownloadState.observe(viewLifecycleOwner) { previewsAdapter.notifyDataSetChanged() }
    }

    /**
     * Does nothing beyond the base call when the wrapper or the inner item is null, so the views
     * keep whatever they showed before.
     */
    override fun bindMarkAsRead(timelineItem: TimelineItemWithMentions) {
        super.bindMarkAsRead(timelineItem)
        val itemWithAttachments = timelineItem.timeline
        if (itemWithAttachments != null) {
            val item = itemWithAttachments.timeline
            if (item != null) {
                val itemBinding = binding.timelineDetailsItem
                itemBinding.reportedLayout.setReportedText(viewModel.getString(R.string.timeline_feed_item_reported))
                // A null isReported counts as not reported; a reported post hides its data and
                // shows only the banner.
                itemBinding.reportedLayout.reportedTimelineLayout.visibleOrGone(item.isReported == true)
                itemBinding.timeLineItemDataLayout.hideIf(item.isReported == true)

                val contentItemsView = itemBinding.contentItemsView
                // A null data, null list or empty list all hide the content view.
                if (!item.data?.contentItems.isNullOrEmpty()) {
                    contentItemsView.setContent { TimelineContentItems(item, this@TimelineDetailsFragment2) }
                    contentItemsView.visibility = View.VISIBLE
                } else {
                    contentItemsView.visibility = View.GONE
                }

                val isPraise = item.type == TimelineItemType.PRAISE
                itemBinding.kudosCardView.visibleOrGone(isPraise)
                if (isPraise) {
                    itemBinding.kudosCardView.setContent { KudosCard(item, timelineItem.mentions) }
                }

                // Praise posts show "**sender** <praise> <recipients>" instead of the post text
                val text = if (isPraise) {
                    // With no praisedUsers the text is null and the text view is left as it was.
                    item.praisedUsers?.let { praisedUsers ->
                        val senderName = item.sender?.displayName
                        val praiseText = translatePraise(translationsRepository, item.data?.praise?.type)
                        val recipients = joinRecipientNames(praisedUsers)
                        "**$senderName** $praiseText $recipients"
                    }
                } else {
                    item.data?.text
                }

                // Null text leaves the text view and the read more label untouched.
                if (text != null) {
                    val textView = itemBinding.timelineItemText
                    textView.text = textFormatter.format(text)
                    // For praise the list passed in is the praised users; otherwise it is the
                    // post's mention list.
                    val mentions = if (isPraise) {
                        item.praisedUsers?.map { it.toContact() }
                    } else {
                        timelineItem.mentions
                    }
                    textView.setupMentions(mentions, this, mentionClickHandler)
                    textView.setLinkTextColor(ContextCompat.getColor(textView.context, R.color.action_color))
                    // Read more appears only when the text ends in a horizontal ellipsis, as in
                    // "Hello wor…"; the emptiness check comes first because last() throws on an
                    // empty string.
                    itemBinding.timelineItemTextReadMore.visibleOrGone(text.isNotEmpty() && text.last() == '\u2026')
                }

                itemBinding.timelineItemHeader.bind(item, this, this)

                // A null expiry becomes 0, so a sticky post with no expiry never shows the label;
                // the label shows only while the expiry, in epoch milliseconds, is later than now.
                binding.stickyLabel.root.visibleOrGone(
                    item.isSticky == true && (item.stickyExpiry ?: 0L) > Date().time
                )

                val images = itemWithAttachments.attachments
                    .filter { it.isImage() && it.isPreviewable() }
                    .map { it.toImageItem() }
                val imageAttachmentsView = itemBinding.imageAttachmentsView
                if (images.isNotEmpty()) {
                    imageAttachmentsView.setContent { ImageAttachmentsGrid(images, this@TimelineDetailsFragment2) }
                    imageAttachmentsView.visibility = View.VISIBLE
                } else {
                    imageAttachmentsView.visibility = View.GONE
                }

                // The list mixes types: link previews sorted by position, then video previews
                // sorted by position, then the remaining attachments in their stored order.
                val previews = ArrayList<Any>()
                item.linkPreviews?.let { previews.addAll(it.sortedBy { preview -> preview.position }) }
                item.videoPreviews?.let { previews.addAll(it.sortedBy { preview -> preview.position }) }
                previews.addAll(itemWithAttachments.attachments.filterNot { it.isImage() && it.isPreviewable() })

                val previewsView = itemBinding.previewsRecyclerView
                if (previews.isNotEmpty()) {
                    previewsView.visibility = View.VISIBLE
                    previewsView.layoutManager = linkPreviewLayoutManager
                    // Add the spacing decoration only once
                    val decoration = attachmentsSpacingItemDecoration
                    var decorationAdded = false
                    // Rebinding the same view would otherwise add the spacing decoration again and
                    // grow the gaps each time.
                    for (index in 0 until previewsView.itemDecorationCount) {
                        if (previewsView.getItemDecorationAt(index) == decoration) {
                            decorationAdded = true
                            break
                        }
                    }
                    if (!decorationAdded) {
                        previewsView.addItemDecoration(attachmentsSpacingItemDecoration)
                    }
                    // Items are swapped and the adapter notified before it is attached, so the
                    // RecyclerView lays out the new list.
                    previewsAdapter.items = previews
                    previewsAdapter.notifyDataSetChanged()
                    previewsView.adapter = previewsAdapter
                } else {
                    // The adapter keeps its old items while the view is hidden.
                    previewsView.visibility = View.GONE
                }

                val translateButton = itemBinding.translateButton
                // Shown only when the post is translatable and translation is turned on in
                // settings; the label shows the action the next tap will take.
                translateButton.visibleOrGone(item.isTranslatable && viewModel.settings.isTranslationEnabled())
                translateButton.text = if (item.data?.isTranslated == true) {
                    viewModel.getLocalizedString(R.string.show_original)
                } else {
                    viewModel.getLocalizedString(R.string.translate)
                }
                translateButton.setOnClickListener { viewModel.toggleTranslation(item) }
            }
        }
    }

    /**
     * key(item.id) makes Compose treat a different post as new content and drop state remembered
     * for the previous one.
     */
    @Composable
    fun KudosCard(item: TimelineItem, mentions: List<Contact>) {
        key(item.id) {
            AppTheme {
                KudosCardContent(item, this@TimelineDetailsFragment2, mentions)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; setting the lifecycle owner to the view's
        // lifecycle lets binding observers stop when the view is destroyed.
        binding = FragmentTimelineDetailsPostBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
        linkPreviewLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        return binding.root
    }
}
