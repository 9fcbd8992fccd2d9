/*
 * Binds one shared-post timeline item into its view binding. It stores the list item in the base
 * holder's timelineItem, then fills the inner shared-post block: praise or markdown body,
 * contacts, header, image attachments and a preview list. It fills the outer block too: a header
 * built from a copy of the post, the share message and a mark-as-read header. Footer actions come
 * from post permissions, feature flags and stored preferences, and the translation button is bound
 * last. Most views are set to either visible or gone on each call, because a recycled holder may
 * still show content from an earlier item.
 */
package app.timeline

import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.ImageUrlFormatter
import app.click.LinkClickHandler
import app.databinding.TimelineSharePostBinding
import app.feed.FeatureManager
import photo.detail.OnClickPhotoGallery
import app.image.ImageLoader
import app.list.RecyclerItem
import app.markdown.MarkdownRenderer
import app.praise.praiseRecipientsText
import app.praise.praiseText
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import app.translations.TranslationsRepository
import app.ui.bindTranslationButton
import app.ui.linkifyMessage
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsLinkAndAttachmentPreviewAdapter
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import java.util.Date

class TimelineDetailsState(
    private val binding: TimelineSharePostBinding,
    imgLoader: ImageLoader,
    private val featureManager: FeatureManager,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onClickMarkAsReadHeader: MarkHeaderReadListener,
    private val linkMessageClickedHandler: LinkClickHandler,
    private val onClickPhotoGallery: OnClickPhotoGallery,
    private val onClickTimelineItemAuthor: TimelineItemSelectListener,
    onClickShareItem: OnClickShareItem,
    onClickSubscription: OnClickSubscription,
    private val markwon: MarkdownRenderer,
    onLikeTimelineItem: BaseActivity,
    private val moreOptionsCallback: MoreOptionsCallback,
    timelinePermissions: TimelinePermissions,
    onClickBookmarkItem: BookmarkClickListener,
    private val translationsRepository: TranslationsRepository,
    private val onClickTranslate: OnClickTranslate,
    private val imageUrlFormatter: ImageUrlFormatter,
    private val coilImageLoader: app.image.ImageLoader,
    private val onClickTimelineItem: OnClickTimelineItem
) : BaseTimelineItemViewHolder(
    binding,
    onLikeTimelineItem,
    onClickTimelineItemAuthor,
    onClickSubscription,
    timelinePermissions,
    onClickBookmarkItem,
    onClickShareItem
) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun bind(item: RecyclerItem) {
        // The cast throws a ClassCastException if this holder is bound to any other RecyclerItem
        // type.
        val listItem = item as TimelineUiListItem
        timelineItem = listItem
        binding.middleContainer.markAsReadHeader.markAsReadButton.setOnClickListener {
            onClickMarkAsReadHeader.invoke(listItem)
        }
        // When the list item carries no timelineItem, nothing below runs and the views keep
        // whatever an earlier bind left in them.
        timelineItem?.timelineItem?.let { post ->
            val isSharedPraise = post.sourceType == TimelineItemType.PRAISE
            with(binding.middleContainer) {
                sharedPost.composePraise.visibility = if (isSharedPraise) View.VISIBLE else View.GONE
                if (isSharedPraise) {
                    sharedPost.composePraise.setContent {
                        SharedPraiseContent(post, this@TimelineDetailsState, listItem)
                    }
                }
                // contacts of the shared post
                if (post.data?.contacts?.isNotEmpty() == true && featureManager.isContactsEnabled()) {
                    sharedPost.composeContacts.visibility = View.VISIBLE
                    sharedPost.composeContacts.setContent {
                        ContactsComposeView(post, listItem, this@TimelineDetailsState)
                    }
                } else {
                    sharedPost.composeContacts.visibility = View.GONE
                }
                // For a praise, the text is the bold sender name, then the praise text for the
                // praise type, then the recipients; if post.contacts is null, htmlBody is null and
                // the message view is left unchanged.
                val htmlBody = if (isSharedPraise) {
                    post.contacts?.let { contacts ->
                        markwon.render("**${post.senderItem?.displayName}** " +
                            "${praiseText(translationsRepository, post.data?.praise?.type)} " +
                            praiseRecipientsText(contacts))
                    }
                } else {
                    post.data?.body?.let { markwon.render(it) }
                }
                if (htmlBody != null) {
                    with(sharedPost.tvSharedPostMessage) {
                        text = htmlBody
                        // Praise links are resolved against the post's own contacts, converted
                        // with toContact(); other posts use the list item's contacts.
                        val contacts = if (isSharedPraise) {
                            post.contacts?.map { sender -> sender.toContact() }
                        } else {
                            listItem.contacts
                        }
                        linkifyMessage(this, contacts, linkMessageClickedHandler, itemRootView)
                        setLinkTextColor(ContextCompat.getColor(itemRootView.context, R.color.action_color))
                        // The more button shows only when the rendered text ends in the single '…'
                        // character; the isNotEmpty check keeps last() from throwing on an empty
                        // result.
                        sharedPost.tvSharedPostMoreButton.visibility =
                            if (htmlBody.isNotEmpty() && htmlBody.last() == '…') View.VISIBLE else View.GONE
                    }
                }

                sharedPost.viewTimelineItemHeader.bindHeader(post, moreOptionsCallback, onClickTimelineItemAuthor)
                // The outer header gets a copy whose sourceType is SHARED_POST, while the inner
                // header gets the post unchanged.
                val parent = post.copy(sourceType = TimelineItemType.SHARED_POST)
                viewHeader.bindHeader(parent, moreOptionsCallback, onClickTimelineItemAuthor)
                // The share message comes from relevantShareResponse, and its visibility is judged
                // from the raw body rather than from the rendered text.
                val shareBody = post.relevantShareResponse?.data?.body?.let { markwon.render(it) }
                with(tvShareMessage) {
                    text = shareBody
                    linkifyMessage(this, listItem.contacts, linkMessageClickedHandler, itemRootView)
                    setLinkTextColor(ContextCompat.getColor(itemRootView.context, R.color.action_color))
                    val body = post.relevantShareResponse?.data?.body
                    visibility = if (body.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                // the header shows while the item or its relevant share is unread and still sticky
                markAsReadHeader.root.visibility =
                    if (post.unread == true && (post.stickyExpiry ?: 0L) > Date().time) {
                        // A null stickyExpiry becomes 0, which is never later than the current
                        // epoch milliseconds, so an item without an expiry never makes this branch
                        // show the header.
                        View.VISIBLE
                    } else if (post.relevantShareResponse?.unread == true &&
                        (post.relevantShareResponse?.stickyExpiry ?: 0L) > Date().time
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // If attachments is null, the attachments container keeps its earlier visibility.
                post.attachments?.let { attachments ->
                    val imageAttachments = attachments.filter {
                        // Only images with an original URL go to the gallery container, and the
                        // filterNot further down sends every other attachment to the preview list,
                        // so each attachment lands in exactly one place.
                        it.hasOriginalUrl() && it.isImage()
                    }
                    val imageAttachmentPaths = imageAttachments.map { it.preparePreviewImages() }
                    if (imageAttachmentPaths.isNotEmpty()) {
                        sharedPost.attachmentsContainer.apply {
                            setContent {
                                AttachmentContainer(
                                    attachmentPaths = imageAttachmentPaths,
                                    onClickPhotoGallery = onClickPhotoGallery,
                                    imageUrlFormatter = imageUrlFormatter,
                                    coilImageLoader = coilImageLoader
                                )
                            }
                            visibility = View.VISIBLE
                            with(layoutParams as ConstraintLayout.LayoutParams) {
                                // The 16 dp margins are turned into pixels with the system display
                                // density; for example, a density of 2.75 gives 16 × 2.75 = 44 px.
                                // The layout params are changed in place, so requestLayout below
                                // is needed for them to take effect.
                                marginStart = (16f * Resources.getSystem().displayMetrics.density).toInt()
                                marginEnd = (16f * Resources.getSystem().displayMetrics.density).toInt()
                                bottomMargin = (16f * Resources.getSystem().displayMetrics.density).toInt()
                            }
                            requestLayout()
                        }
                    } else {
                        sharedPost.attachmentsContainer.visibility = View.GONE
                    }
                }
                val permissions = post.permissions
                val isInteractionEnabled = featureManager.isInteractionEnabled()
                // canLike and canComment need isInformationControllable to be not true, while
                // showInfo needs it to be true. So likes and comments can never show together with
                // the info view.
                val canLike = permissions?.like == true
                    && post.isInformationControllable != true
                    && sharedPrefsStorage.isLikeEnabled()
                val canComment = permissions?.comment == true
                    && post.isInformationControllable != true
                val showInfo =
                    (sharedPrefsStorage.isLikeEnabled() || sharedPrefsStorage.isInfoEnabled())
                        && post.isInformationControllable == true

                bindActions(
                    canLike,
                    listItem,
                    canComment,
                    isInteractionEnabled,
                    sharedPrefsStorage.hasVaultFeature(),
                    featureManager,
                    binding
                )
                binding.footerContainer.infoContainer.visibility = if (showInfo) View.VISIBLE else View.GONE
                // Share shows only when info is hidden and sharing is permitted.
                binding.footerContainer.shareContainer.visibility =
                    if (!showInfo && timelinePermissions.canShare) View.VISIBLE else View.GONE

                // The whole footer is hidden only when there is no like, comment, info or share to
                // show.
                binding.footerContainer.footerActionsContainer.visibility =
                    if (canLike || canComment || showInfo || timelinePermissions.canShare) View.VISIBLE else View.GONE
                // The list mixes element types: praises sorted by position, then deleted entries
                // sorted by position, then non-image attachments in their original order.
                val commentList: ArrayList<Any> = ArrayList()
                post.praises?.let { praises -> commentList.addAll(praises.sortedWith(compareBy { it.position })) }
                post.deleted?.let { deleted -> commentList.addAll(deleted.sortedWith(compareBy { it.position })) }
                post.attachments?.let { attachments ->
                    commentList.addAll(attachments.filterNot {
                        it.hasOriginalUrl() && it.isImage()
                    })
                }
                sharedPost.attachmentPreviewList.apply {
                    if (commentList.isNotEmpty()) {
                        visibility = View.VISIBLE
                        (adapter as TimelineDetailsLinkAndAttachmentPreviewAdapter).apply {
                            timeline = commentList
                            notifyDataSetChanged()
                        }
                    } else {
                        visibility = View.GONE
                    }
                }

                bindTranslationButton(sharedPost.translationButton, post.translationInfo)
                // The label is set after bindTranslationButton, so it is the text that remains
                // even if that call sets one too.
                sharedPost.translationButton.text = if (post.data?.isTranslated == true) {
                    translationsRepository.getString(R.string.show_original)
                } else {
                    translationsRepository.getString(R.string.translate)
                }
                // The listener is set again on every bind, so it always captures the post of the
                // current item.
                sharedPost.translationButton.setOnClickListener {
                    onClickTranslate.invoke(post)
                }
            }
        }
    }

}
