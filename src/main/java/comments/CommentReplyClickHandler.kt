package comments

import app.news.CommentListItem

/**
 * Opens the options of a comment (tap) and its menu (long press).
 */
interface CommentReplyClickHandler {
    fun showCommentOptions(commentItem: CommentListItem?)
    fun showCommentMenu(commentItem: CommentListItem?)
}
