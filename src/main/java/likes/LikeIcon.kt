package likes

import android.content.Context
import android.widget.TextView
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/**
 * Shows on the like button whether the user liked the item, and with which reaction: the
 * reaction's emoji when the server offers it, else the plain like state.
 */
fun bindLikeIcon(
    context: Context,
    liked: Boolean,
    senderReaction: String?,
    view: TextView,
    reactions: List<SocialReaction>?,
    large: Boolean,
    flags: Int,
) {
    view.isActivated = liked
    val emoji = if (liked) reactions?.firstOrNull { it.reactionType == senderReaction }?.fallbackUnicode else null
    view.contentDescription = if (liked) (senderReaction ?: "like") else null
    if (emoji != null) {
        view.hint = emoji
    } else {
        view.hint = null
    }
}
