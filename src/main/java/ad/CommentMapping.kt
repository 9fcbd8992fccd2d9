package ad

import com.quaranix.messenger.android.io.persistence.data.Comment

/**
 * The derivations of the thread's comment: kind 0 the loaded comment (null while none is), 1
 * whether a reply can be sent, 2 whether the comment can be reacted to, 3 whether replies may
 * carry attachments.
 */
class CommentMapping(val viewModel: SubCommentsViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Comment?)?.takeIf { it != Comment.EMPTY }
        1 -> value != null && viewModel.commentingEnabled.value == true
        2 -> value != null
        else -> value != null && viewModel.attachmentsEnabled.value == true
    }
}
