package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding
import com.quaranix.messenger.android.databinding.ViewSocialComponentsBinding
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/**
 * The social bar under content: like button and count, comment count, follow and share.
 */
class SocialComponentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: ViewSocialComponentsBinding

    private val plainLikeText: CharSequence

    init {
        orientation = HORIZONTAL
        binding = ViewSocialComponentsBinding.inflate(LayoutInflater.from(context), this)
        plainLikeText = binding.likeButton.text
    }

    fun setOnLikeClickListener(listener: View.OnClickListener) = binding.likeButton.setOnClickListener(listener)

    fun setOnShareClickListener(listener: View.OnClickListener) = binding.shareButton.setOnClickListener(listener)

    fun setOnLikeCountListener(listener: View.OnClickListener) = binding.likeCount.setOnClickListener(listener)

    fun setOnToggleSubscriptionClickListener(listener: View.OnClickListener) =
        binding.subscribeButton.setOnClickListener(listener)

    fun setOnToggleBookmarkClickListener(listener: View.OnClickListener) =
        binding.bookmarkButton.setOnClickListener(listener)

    /** Shows or hides the share button. */
    fun setShareAllowed(allowed: Boolean) {
        binding.shareButton.isVisible = allowed
    }

    /**
     * Shows the user's reaction on the like button: its symbol from options (the plain like text
     * when there is none), selected while the user reacted.
     */
    fun showReaction(reaction: String?, options: List<SocialReaction>?, likedBySender: Boolean) {
        val symbol = options?.firstOrNull { it.reactionType == reaction }?.fallbackUnicode
        binding.likeButton.text = symbol ?: plainLikeText
        binding.likeButton.isSelected = likedBySender
    }

    fun setLikeCount(count: Int) {
        binding.likeCount.text = count.toString()
    }

    /**
     * Shows what the user may do: the like button only where liking is allowed, selected when the
     * user likes the content; the input box only where commenting is allowed (else its pending
     * text is cleared). The count is the likes, or the reactions where the server counts those.
     */
    fun updateState(
        commentingAllowed: Boolean,
        likingAllowed: Boolean,
        likes: LikeCountResponse?,
        reactionsCount: Int,
        comments: FragmentCommentsBinding,
        reactions: List<SocialReaction>?,
        clearInput: () -> Unit,
    ) {
        binding.likeButton.isVisible = likingAllowed
        binding.likeButton.isSelected = likes?.likedBySender == true
        val count = if (reactions.isNullOrEmpty()) likes?.count ?: 0 else reactionsCount
        binding.likeCount.text = count.toString()
        comments.commentableInputBox.isVisible = commentingAllowed
        if (!commentingAllowed) clearInput()
    }

    /** Shows the like and comment counts; the sheet container is laid out again to fit them. */
    fun updateCounts(likeCount: Int, commentCount: Int, container: View) {
        binding.likeCount.text = likeCount.toString()
        binding.commentCount.text = commentCount.toString()
        container.requestLayout()
    }
}
