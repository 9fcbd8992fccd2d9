/*
 * Fills one timeline card from a TimelineUiListItem. Each bind first attaches the click listeners,
 * so they are replaced even when the item is null. It then renders the shared text as markdown,
 * fills the header from the item's page, and sets the footer's parts visible or hidden. The item's
 * permissions, the user's stored permissions and timelinePermissions together decide what the
 * footer shows. The bound item is kept in timelineItemUiModel, where the more-options button reads
 * it when tapped.
 */
package app.timeline

import android.text.SpannableStringBuilder
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quaranix.JoDi.engage.android.R
import app.databinding.TimelineItemBinding
import app.feed.FeatureManager
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import app.share.OnClickShareItem
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import app.ui.setClickListener
import app.ui.setIconAndMargin
import app.ui.setLinkClickHandler
import java.util.Date

/**
 * Binds a timeline item to a [TimelineItemBinding].
 */
class TimelineItemViewHolder2(
    private val binding: TimelineItemBinding,
    private val imgLoader: ImageLoader,
    private val featureManager: FeatureManager,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onClickMarkAsReadHeader: MarkHeaderReadListener,
    private val linkMessageClickedHandler: LinkClickHandler,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
    onClickShareItem: OnClickShareItem,
    private val markwon: markdown.MarkdownRenderer,
    onLikeTimelineItem: OnLikeTimelineItem,
    val onClickTimelineItem: OnClickTimelineItem,
    onClickSubscription: OnClickSubscription,
    private val moreOptionsCallback: MoreOptionsCallback,
    timelinePermissions: TimelinePermissions,
    onClickBookmarkItem: OnClickBookmarkItem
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
        const val DEFAULT_INDEX = 0
    }

    /**
     * The cast accepts null, but a non-null item of any other type throws ClassCastException.
     */
    override fun bind(item: RecyclerItem?) {
        val timelineItem = item as TimelineUiListItem?
        timelineItemUiModel = timelineItem

        // The same listener type is used for three views, each with its own index: 0 for the root
        // view, 1 for the footer container and 2 for the mark-as-read button.
        setClickListener(TimelineItemClickListener(timelineItem, this, 0), rootView)
        setClickListener(
            TimelineItemClickListener(timelineItem, this, 1),
            binding.cardBinding.footer.socialComponentsContainer
        )

        val timelineCardBinding = binding.cardBinding
        timelineCardBinding.headerBinding.markAsReadButton.setOnClickListener(
            TimelineItemClickListener(timelineItem, this, 2)
        )

        // The lambda reads timelineItemUiModel when tapped, not when bound, so it acts on the last
        // bound item and does nothing if that item is null.
        timelineCardBinding.moreOptionsButton.setOnClickListener {
            timelineItemUiModel?.item?.let { r -> moreOptionsCallback.showMoreOptions(r) }
        }

        // This return comes after the listeners are set, so a null item still replaces the
        // listeners left by the previous item.
        if (timelineItem == null) return
        timelineItem.item?.let { r ->

            timelineCardBinding.actionsView.bind(r, moreOptionsCallback, onClickTimelineItemAuthor)
            val stringToDisplay: String? = r.relevantShare?.data?.text

            // Null text gives null here, and assigning null clears the message view.
            val spannableTextToDisplay: SpannableStringBuilder? =
                if (stringToDisplay != null) markwon.a(
                    stringToDisplay
                ) else null

            val messageText = timelineCardBinding.messageText
            messageText.text = spannableTextToDisplay
            setLinkClickHandler(
                messageText,
                timelineItem.clickedLinkIndex,
                linkMessageClickedHandler,
                rootView
            )
            messageText.setLinkTextColor(
                ContextCompat.getColor(
                    rootView.context,
                    R.color.action_color
                )
            )
            // An empty string leaves the view GONE even though its text was set above.
            messageText.visibility =
                if (r.relevantShare?.data?.text.isNullOrEmpty()) GONE else VISIBLE

            // The indicator shows only for an unread share whose stickyExpiry, compared as epoch
            // milliseconds, is later than now; a null expiry becomes 0 and always hides it.
            timelineCardBinding.headerBinding.stickyIndicator.visibility =
                if (r.relevantShare?.unread == true && (r.relevantShare?.stickyExpiry
                        ?: 0L) > Date().time
                ) VISIBLE else GONE

            // The fallback page is used only when page is null; if both are null, the header views
            // keep whatever the previous bind put there.
            val page = r.data?.page ?: r.data?.fallbackPage

            page?.let { page ->

                timelineCardBinding.authorNameText.text = page.title

                // A null subtitle becomes the text "null" here, but the visibility check below
                // hides it.
                val metaText = page.subtitle.toString()
                timelineCardBinding.subtitleText.text = metaText
                timelineCardBinding.subtitleText.visibility =
                    if (page.subtitle.isNullOrEmpty()) GONE else VISIBLE
                // The label shows only an icon: a globe for public pages and a lock for all
                // others.
                timelineCardBinding.visibilityLabel.text = ""
                timelineCardBinding.visibilityLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (page.isPublic) R.drawable.ic_globe_12dp else R.drawable.ic_lock_n200_12dp,
                    0,
                    0,
                    0
                )
                val memberCount = page.memberCount.toString()
                timelineCardBinding.membersCountText.text = memberCount
                imgLoader.load(
                    page.imageUrls?.avatar,
                    page.avatarKey,
                    page.avatarFallback,
                    timelineCardBinding.avatarImage,
                    timelineCardBinding.avatarPlaceholder
                )
                timelineCardBinding.membersCountText.setIconAndMargin(
                    R.drawable.ic_bar_icon_colleagues,
                    R.dimen.content_margin_third
                )
            }

            val permissions = r.permissions
            val socialReactions = sharedPrefsStorage.getSocialReactions()
            // Null permissions count as no comment or like right, and a null isHidden counts as
            // not hidden.
            val isCommentsViewEnabled =
                permissions?.comment == true && r.isHidden != true
            val isLikeAllowed =
                permissions?.like == true && r.isHidden != true && sharedPrefsStorage.hasLikePermission()
            val isTopicEnabled = featureManager.isFeatureEnabled
            // This flag comes from the user's stored like and comment permissions, not from the
            // item's own permissions.
            val shouldDisplaySocialComponentsFooter =
                (sharedPrefsStorage.hasLikePermission() || sharedPrefsStorage.hasCreateCommentPermission()) && r.isHidden != true

            bindTimelineItem(
                isLikeAllowed,
                timelineItem,
                isCommentsViewEnabled,
                isTopicEnabled,
                socialReactions,
                featureManager,
                binding
            )
            val socialComponentsFooterBinding = binding.cardBinding.footer

            // like state
            socialComponentsFooterBinding.likeContainer.isVisible =
                shouldDisplaySocialComponentsFooter

            // comment state
            val shouldShowCommentButton =
                !shouldDisplaySocialComponentsFooter && timelinePermissions.canSubscribe
            socialComponentsFooterBinding.commentContainer.isVisible =
                shouldShowCommentButton

            // hide footer
            val shouldShowFooter =
                isCommentsViewEnabled || isLikeAllowed || shouldDisplaySocialComponentsFooter || timelinePermissions.canSubscribe
            socialComponentsFooterBinding.socialComponentsContainer.isVisible = shouldShowFooter

        }
    }
}
