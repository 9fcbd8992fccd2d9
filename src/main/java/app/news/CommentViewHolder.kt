/*
 * Binds one comment list item into a recycler row, filling text, author, avatar, attachments,
 * timing, reactions and action buttons from the item's comment and sender. Clicks are not handled
 * here: each listener passes the item, or the sender, to the fragment, the reply handler, the
 * sender listener or the translate callback. Most visibility rules combine the comment's nullable
 * reported flag, its removed flag and its permissions with the holder's fixed canReply and isReply
 * settings. The attachments list must already have a CommentAttachmentsAdapter, because bind casts
 * to it.
 */
package app.news

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.CommentBinding
import app.feed.FeatureManager
import app.fragments.CommentFragment
import app.i18n.TranslationsRepository
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.BaseViewHolder
import app.list.RecyclerItem
import app.model.ChannelSummary
import app.reactions.applyReactionStyle
import app.social.reactionLabelRes
import app.social.updateReactionIcons
import app.storage.SharedPrefsStorage
import app.timeline.TimelineItemUpdateListener
import app.ui.linkifyMentions
import app.ui.toVisibility
import app.ui.visibleIf
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.SocialReaction
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import io.noties.markwon.Markwon
import java.text.NumberFormat
import java.util.Calendar
import kotlin.math.abs

/**
 * canReply and isReply stay fixed for the holder's lifetime. reactions is the list of reaction
 * definitions that is searched by reactionType to resolve icons, colours and labels.
 */
class CommentViewHolder(
    val binding: CommentBinding,
    val imageLoader: ImageLoader,
    val sharedPrefsStorage: SharedPrefsStorage,
    val markwon: Markwon,
    val linkClickedHandler: LinkClickHandler,
    val onClickSender: TimelineItemUpdateListener,
    val fragment: CommentFragment,
    val canReply: Boolean,
    val isReply: Boolean,
    val translationsRepository: TranslationsRepository,
    val commentReplyClickHandler: CommentReplyClickHandler,
    val onTranslateComment: OnTranslateComment,
    val reactions: List<SocialReaction>?,
    val featureManager: FeatureManager
) : BaseViewHolder(binding.root) {

    override fun bind(item: RecyclerItem?) {
        // The cast is to a nullable type, so a null item passes it and returns below, while an
        // item of any other type throws ClassCastException.
        item as CommentListItem?
        val numberFormat = NumberFormat.getIntegerInstance()
        if (item == null) return

        // reported is nullable and only true hides the text. The reply and more buttons need it to
        // be exactly false, so a null value shows the text but hides those buttons.
        binding.commentText.visibility = if (item.comment.reported == true) View.GONE else View.VISIBLE
        // translatedText is used whenever the translated flag is set. If it is missing, the elvis
        // gives an empty string rather than falling back to the original text.
        val text = if (item.comment.isTranslated) {
            item.comment.translatedText?.let { markwon.toMarkdown(it) }
        } else {
            item.comment.text?.let {
                markwon.toMarkdown(it)
            }
        } ?: ""
        binding.commentText.text = text

        binding.commentText.linkifyMentions(item.mentions, linkClickedHandler, itemView)
        binding.commentText.setLinkTextColor(ContextCompat.getColor(itemView.context, R.color.action_color))
        // A removed comment shows a translated placeholder instead of the sender's name, though
        // the avatar and its click below still use the sender.
        binding.authorName.text =
            if (item.comment.removed) {
                translationsRepository.getString(R.string.removed_comment_username)
            } else {
                item.sender.displayName
            }

        binding.attachments.visibility = if (item.comment.reported == true) View.GONE else View.VISIBLE
        // Each bind replaces the whole attachment list and redraws it with a full data-set change.
        with(binding.attachments.adapter as CommentAttachmentsAdapter) {
            attachments = item.attachments
            notifyDataSetChanged()
        }

        val sender = item.sender
        // Starts from ChannelSummary.EMPTY so the avatar loader gets a complete summary, with a
        // missing name or initials turned into empty strings.
        val senderChannelDto = ChannelSummary.EMPTY.copy(
            id = sender.id,
            name = sender.displayName ?: "",
            initials = sender.initials ?: "",
            color = sender.color,
            avatarUrl = sender.images.avatar,
            externalCompanyId = sender.externalCompanyId
        )
        imageLoader.loadAvatar(
            senderChannelDto,
            binding.avatar.avatarImage,
            binding.avatar.avatarFallback
        )
        binding.avatar.avatarImage.setOnClickListener {
            onClickSender.onSenderClicked(it, sender)
        }
        binding.authorName.setOnClickListener {
            onClickSender.onSenderClicked(it, sender)
        }

        // Shown only when the holder allows replies, reported is exactly false and the comment is
        // not removed.
        binding.replyButton.visibility =
            (canReply && item.comment.reported == false && !item.comment.removed).toVisibility()
        binding.replyButton.setOnClickListener {
            commentReplyClickHandler.onReplyClicked(item)
        }

        binding.repliesButton.setOnClickListener {
            commentReplyClickHandler.onShowRepliesClicked(item)
        }

        // Needs a positive count, a holder that allows replies and is not itself a reply row, and
        // a comment that is neither reported nor removed. A null count hides the button.
        val shouldShowReplies = item.comment.replyCount?.let { replyCount ->
            replyCount > 0 && canReply && !isReply && item.comment.reported != true && !item.comment.removed
        } ?: false
        binding.repliesButton.visibility = if (shouldShowReplies) View.VISIBLE else View.GONE
        // The label is set even while the button is hidden, and a null count leaves it null.
        binding.repliesLabel = item.comment.replyCount?.let { replies ->
            translationsRepository.getQuantityStringLiveData(
                R.plurals.shared_show_replies,
                replies,
                numberFormat.format(replies)
            )
        }

        // configure more_button
        val isVisible = item.comment.reported == false
        // Compares the enums by their value field, not by identity.
        val isComment = item.comment.targetType?.value == TargetTypeEnum.COMMENT.value
        val canDelete = item.comment.permissions?.delete == true
        val canReport = item.comment.permissions?.report == true

        // Whenever the listener below is attached, this is true: a reply row only gets there when
        // isComment holds, and every row needs isVisible.
        val moreButtonCondition = if (isReply) isVisible && isComment else isVisible

        // Hidden when neither delete nor report is permitted, when reported is not exactly false,
        // or for a reply row whose target is not a comment.
        if ((!canDelete && !canReport) || !isVisible || (isReply && !isComment)) {
            binding.moreButton.visibility = View.GONE
        } else {
            binding.moreButton.visibility = View.VISIBLE
            binding.moreButton.setOnClickListener {
                fragment.onMoreClicked(it, item, moreButtonCondition, canDelete, canReport)
            }
        }
        // configure like_button
        // configure reactions
        val couldLike = (item.comment.permissions?.like == true)
            && sharedPrefsStorage.hasLikePermission

        // configure time
        val elapsed = abs(Calendar.getInstance().timeInMillis - item.comment.created)
        val resources = itemView.context.resources
        binding.timeText.apply {
            // elapsed is absolute, so a creation time in the future reads like the same span in
            // the past. Each branch divides by its unit with integer division, so 5,400,000 ms (90
            // minutes) is under the hour bound and shows 1 hour.
            text = when {
                elapsed < 60_000L -> resources.getString(R.string.shared_just_now)
                elapsed < 3_600_000L -> (elapsed / 60_000L).toInt().let {
                    resources.getQuantityString(R.plurals.date_time_format_minutes_ago, it, it)
                }
                elapsed < 86_400_000L -> (elapsed / 3_600_000L).toInt().let {
                    resources.getQuantityString(R.plurals.date_time_format_hours, it, it)
                }
                // Days run from 1 to 6, because 604,800,000 ms is exactly seven days.
                elapsed < 604_800_000L -> (elapsed / 86_400_000L).toInt().let {
                    resources.getQuantityString(R.plurals.date_time_format_days, it, it)
                }
                elapsed < 2_419_200_000L -> (elapsed / 604_800_000L).toInt().let {
                    resources.getQuantityString(R.plurals.date_time_format_weeks, it, it)
                }
                // A month here is 28 days (2,419,200,000 ms) and the bound is 365 days, so 300
                // days gives 300 / 28 = 10 months.
                elapsed < 31_536_000_000L -> (elapsed / 2_419_200_000L).toInt().let {
                    resources.getQuantityString(R.plurals.date_time_format_months, it, it)
                }
                else -> (elapsed / 31_536_000_000L).toInt().let {
                    resources.getQuantityString(R.plurals.date_time_format_years, it, it)
                }
            }
            visibility = View.VISIBLE
        }

        // configure reported
        binding.reportedLabel.labelContainer.visibility =
            (item.comment.reported == true && !item.comment.removed).toVisibility()
        // Both labels are set on every bind. The reported label appears only when the comment is
        // not removed, so a removed comment shows just the removed label.
        binding.reportedLabel.setLabel(translationsRepository.getStringLiveData(R.string.comments_reported))
        // configure removed
        binding.removedLabel.labelContainer.visibility = item.comment.removed.toVisibility()
        binding.removedLabel.setLabel(translationsRepository.getStringLiveData(R.string.comments_removed))
        // The like listeners are attached even when the like button ends up hidden.
        binding.likeButton.setOnClickListener {
            fragment.onLikeClicked(item)
        }
        binding.likeButton.setOnLongClickListener {
            fragment.onLikeLongClicked(binding.likeButton, item)
            true
        }
        binding.reactions.reactionsContainer.setOnClickListener {
            fragment.onReactionsClicked(item)
        }

        val reactionsResponse = item.comment.likes
        if (reactionsResponse != null) {
            with(binding.reactions) {
                reactionCount.text = reactionsResponse.count.toString()
                updateReactionIcons(
                    Triple(firstIcon, secondIcon, thirdIcon),
                    reactionsResponse,
                    reactions,
                    itemView.context
                )
            }
            // The summary needs like permission on both the comment and the stored user setting,
            // at least one reaction, and a comment that is not reported.
            binding.reactions.reactionsContainer.visibility = if (
                couldLike && reactionsResponse.count > 0 && item.comment.reported != true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The colour marks whether the sender has reacted: the action colour if so, the
            // subtitle colour otherwise.
            binding.likeButton.apply {
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (reactionsResponse.likedBySender) {
                            R.color.action_color
                        } else {
                            R.color.subtitle_color
                        }
                    )
                )
                // Hidden for reported comments or when liking is not permitted by both checks.
                visibility = if (item.comment.reported == true || !couldLike) View.GONE else View.VISIBLE
                // Matches the sender's reaction to a definition by type. The result is null when
                // the list is null or nothing matches.
                val reaction = reactions?.find { it.reactionType == reactionsResponse.senderReaction }
                // The label comes from the resource for the sender's reaction, using LIKE when
                // there is none. Without a resource it falls back to the matched type in
                // capitalised form, e.g. HEART becomes Heart, and otherwise it is null.
                val label = reactionLabelRes(reactionsResponse.senderReaction ?: "LIKE")
                    ?.let { translationsRepository.getString(it) }
                    ?: reaction?.reactionType?.lowercase()?.replaceFirstChar { it.uppercase() }
                applyReactionStyle(
                    context,
                    reactionsResponse.likedBySender,
                    reactionsResponse.senderReaction,
                    this,
                    reactions,
                    label,
                    reaction?.color,
                    true
                )
            }
        } else {
            // Without reaction data the button gets the outlined thumbs-up icon, the like text and
            // a neutral colour, and the summary is hidden.
            binding.likeButton.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_thumbs_up_outlined,
                    0,
                    0,
                    0
                )
                val reactionId = reactionLabelRes("LIKE")
                // If reactionLabelRes has no resource for LIKE, the built-in like string is used.
                text = translationsRepository.getString(reactionId ?: R.string.social_reactions_type_like)
                setTextColor(ContextCompat.getColor(itemView.context, R.color.n200))
            }
            binding.reactions.reactionsContainer.visibility = View.GONE
        }

        binding.translateButton.visibleIf(item.comment.canTranslate)
        binding.translateButton.setOnClickListener {
            onTranslateComment.onTranslate(item)
        }
        // The button reads show original while the translation is displayed, and translate
        // otherwise.
        binding.translateButton.text =
            if (item.comment.isTranslated) {
                translationsRepository.getString(R.string.show_original)
            } else {
                translationsRepository.getString(R.string.translate)
            }
    }

    companion object {
        const val NO_STATE = 0
    }
}
