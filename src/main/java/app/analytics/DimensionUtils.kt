package app.analytics

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs

/**
 * A click listener bound to a view and the item it shows; kind picks the action.
 */
class DimensionUtils(private val kind: Int, private val target: Any, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            15 -> AttachmentDocs.handleClick(target as AttachmentDocs, item as Attachment)
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }

    companion object {
        private val MENTION = Regex("@([\\w.-]+)")

        /**
         * The names mentioned as @name in text, in order.
         */
        @JvmStatic
        fun findMentions(text: String): List<String> = MENTION.findAll(text).map { it.groupValues[1] }.toList()
    }
}
