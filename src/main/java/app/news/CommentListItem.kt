/*
 * Groups a comment with its sender, mentions and attachments as one list row.
 */
package app.news

import app.model.Contact
import app.list.RecyclerItem
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.quaranix.messenger.android.io.persistence.data.Attachment

data class CommentListItem(
    val comment: Comment,
    val sender: Contact,
    val mentions: ArrayList<Mention>,
    val attachments: List<Attachment>,
) : RecyclerItem() {
    /**
     * Uses the comment id, the same key CommentDiffCallback compares for item identity.
     */
    override fun getId(): Any {
        return comment.id
    }
}
