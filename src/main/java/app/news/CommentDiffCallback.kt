/*
 * Lets DiffUtil treat two comment rows as one item when their comment ids match.
 */
package app.news

import androidx.recyclerview.widget.DiffUtil

class CommentDiffCallback : DiffUtil.ItemCallback<CommentListItem>() {
    override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem): Boolean {
        return oldItem.comment.id == newItem.comment.id
    }

    override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem): Boolean {
        // Data-class equality also compares sender, mentions and attachments, so any change there
        // rebinds the row.
        return oldItem == newItem
    }
}
