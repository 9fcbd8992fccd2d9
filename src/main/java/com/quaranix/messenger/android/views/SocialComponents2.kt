package com.quaranix.messenger.android.views

import android.view.View
import androidx.core.view.isVisible
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/**
 * Binds a details screen's social bar.
 */
object SocialComponents2 {

    fun updateCounts(components: SocialComponentsView, likeCount: Int, commentCount: Int, container: View) =
        components.updateCounts(likeCount, commentCount, container)

    /**
     * Like and follow show as the item allows; the like button is selected when the user likes
     * it. The counts go to the bar, and the comments list is laid out again to fit.
     */
    fun bindSocialState(
        components: SocialComponentsView,
        likesVisible: Boolean,
        subscriptionVisible: Boolean,
        likes: LikeCountResponse?,
        commentCount: Int,
        comments: FragmentCommentsBinding,
        currentUserId: String,
        openUrl: (Any?) -> Unit,
    ) {
        components.binding.likeButton.isVisible = likesVisible
        components.binding.likeCount.isVisible = likesVisible
        components.binding.likeButton.isSelected = likes?.likedBySender == true
        components.binding.subscribeButton.isVisible = subscriptionVisible
        components.updateCounts(likes?.count ?: 0, commentCount, comments.root)
    }
}
