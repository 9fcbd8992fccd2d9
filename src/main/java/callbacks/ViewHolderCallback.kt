package callbacks

import app.timeline.ComposerHeaderViewHolder
import app.timeline.TransientUser

/**
 * A value callback of a list row; kind picks the row and what it does with the value.
 */
class ViewHolderCallback(private val holder: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The composer header shows the signed-in user.
            13 -> (holder as ComposerHeaderViewHolder).binding.user = value as TransientUser?
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
        return Unit
    }
}
