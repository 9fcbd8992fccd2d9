package counters

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/**
 * Shows the reaction and comment counters of a row. The reaction count is shown when likes are
 * shown and there is at least one reaction; tapping it (when clickable) runs onCountClick.
 */
fun bindReactionCounts(
    showLikes: Boolean,
    showComments: Boolean,
    likes: LikeCountResponse?,
    reactionCount: Int,
    binding: ViewBinding,
    reactions: List<SocialReaction>?,
    clickable: Boolean,
    onCountClick: () -> Unit,
) {
    val root = binding.root
    root.findViewById<TextView>(R.id.reactionCount)?.apply {
        val count = maxOf(reactionCount, likes?.count ?: 0)
        text = count.toString()
        visibility = if (showLikes && count > 0) View.VISIBLE else View.GONE
        if (clickable) setOnClickListener { onCountClick() } else setOnClickListener(null)
    }
    root.findViewById<View>(R.id.commentCount)?.visibility = if (showComments) View.VISIBLE else View.GONE
}
