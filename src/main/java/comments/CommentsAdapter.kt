package comments

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.news.CommentListItem

/**
 * The rows of a comment list: sender and text of each comment. A tap opens the comment's options,
 * a long press its menu.
 */
@Suppress("DEPRECATION")
class CommentsAdapter(private val handler: CommentReplyClickHandler) :
    PagedListAdapter<CommentListItem, CommentsAdapter.CommentHolder>(DIFF) {

    /** The signed-in user, whose own comments get the owner options. */
    var currentUserId: String = ""

    /** A preview shows the rows without their actions. */
    var isPreview: Boolean = false

    class CommentHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CommentHolder(text)
    }

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = listOfNotNull(item?.sender?.name, item?.comment?.text).joinToString("\n")
        if (isPreview || item == null) {
            holder.text.setOnClickListener(null)
            holder.text.setOnLongClickListener(null)
        } else {
            holder.text.setOnClickListener { handler.showCommentOptions(item) }
            holder.text.setOnLongClickListener {
                handler.showCommentMenu(item)
                true
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CommentListItem>() {
            override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem) =
                oldItem.getId() == newItem.getId()

            override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem == newItem
        }
    }
}
