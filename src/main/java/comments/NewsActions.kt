package comments

import app.news.CommentListItem

/**
 * What the user can do to a comment of the list.
 */
interface NewsActions {
    fun toggleLike(commentItem: CommentListItem, appendText: String?)
    fun deleteComment(commentId: String)
    fun hideComment(commentItem: CommentListItem)
}
