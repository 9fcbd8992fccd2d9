/*
 * Shows a timeline entry that shares a page: the sharing message rendered as markdown with
 * mentions, the page's title, excerpt, visibility icon, member count and avatar, plus a sticky
 * marker. Field injection comes from the base class as variant 2. The host activity must implement
 * the click listener, and the card forwards the item to it. All view work happens in
 * bindMarkAsRead, not in onViewCreated.
 */
package app.timeline2

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ViewTimelineSharedPageBinding
import java.util.Date
import app.chat.applyDrawableToString
import app.chat.applyMentionsToTextView
import zi.ViewBindingFactory

class TimelineSharedPageFragment :
    HiltFragmentBase(R.layout.view_timeline_shared_page, 2) {
    private val binding: ViewTimelineSharedPageBinding by ViewBindingFactory.viewBinding(
        this,
        ViewTimelineSharedPageBinding::bind
    )
    var clickListener: OnClickDetailsTimelineItemListener? = null
    val onClickDetailsTimelineItem: OnClickDetailsTimelineItemListener? get() = clickListener
    /**
     * super runs first so injection is done; a host that does not implement
     * OnClickDetailsTimelineItemListener makes attach fail with RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnClickDetailsTimelineItemListener) {
            clickListener = context
        } else {
            throw RuntimeException("$context must implement OnClickDetailsTimelineItem")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound per timeline item in bindMarkAsRead.
    }

    /**
     * Does nothing beyond super when the timeline or its item is null.
     */
    override fun bindMarkAsRead(timelineItem: TimelineItemWithMentions) = with(binding) {
        super.bindMarkAsRead(timelineItem)
        val item = timelineItem.timeline?.item
        if (item != null) {
            rowItemMenu.bind(item, this@TimelineSharedPageFragment, this@TimelineSharedPageFragment)

            // Stays null when there is no message, so setText clears text left from an earlier
            // item.
            var text: SpannableStringBuilder? = null
            val data = item.relevantShare?.data?.message
            if (data != null) {
                text = markdownRenderer.render(data)
            }
            tvDetailsContent.run {
                setText(text)

                applyMentionsToTextView(
                    timelineItem.mentions,
                    this@TimelineSharedPageFragment,
                    this@TimelineSharedPageFragment.view
                )
                setLinkTextColor(ContextCompat.getColor(context, R.color.action_color))
                // Hidden for a null or empty message, matching the null text above.
                isVisible = !item.relevantShare?.data?.message.isNullOrEmpty()
            }
            // Shown only for an unread share whose sticky expiry is still ahead of the current
            // time; a null expiry counts as 0 and hides it. Example: unread with expiry now plus
            // 60000 ms shows the marker, while expiry one second ago hides it.
            viewStickyTimeline.stickyIndicator.isVisible = item.relevantShare?.unread == true
                    && (item.relevantShare?.stickyExpiry ?: 0L) > Date().time

            item.timelineData?.run {
                (if (page != null) page else fallbackPage)?.run sharedPage@{
                    tvDetailsTitle.text = this.displayName
                    // toString on a null excerpt yields the text null, but the view is hidden in
                    // that case below.
                    val excerpt = this.excerpt.toString()
                    tvSharedExcerpt.run {
                        this.text = excerpt
                        isVisible = !this@sharedPage.excerpt.isNullOrEmpty()
                    }
                    tvSharedTimePubliclyVisible.run {
                        // Only the icon is shown: a globe for a public page, a lock otherwise.
                        this.text = ""
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (this@sharedPage.isPublic) R.drawable.ic_globe_12dp else R.drawable.ic_lock_n200_12dp,
                            0,
                            0,
                            0
                        )
                    }
                    val members = this.memberCount.toString()
                    tvSharedContentMembers.run {
                        this.text = members
                        applyDrawableToString(
                            this,
                            R.drawable.ic_bar_icon_colleagues,
                            R.dimen.content_margin_third
                        )
                    }
                    imageLoader.loadAvatar(
                        this@sharedPage.imageUrls?.avatar,
                        this@sharedPage.avatarName,
                        this@sharedPage.avatarType,
                        avatar,
                        itemView
                    )
                }
            }

            // Set again on every bind, replacing the earlier listener; does nothing once
            // clickListener is null.
            cardSharedPage.setOnClickListener {
                clickListener?.onClickDetailsTimelineItem(timelineItem)
            }
        }
    }
}
