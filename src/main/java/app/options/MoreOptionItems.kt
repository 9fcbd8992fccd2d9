package app.options

/** An entry of a content's more-options sheet. */
typealias CommentItem = app.comment.CommentItem

/** The sheet's share entry: what onCommentSelected receives, as on the timeline. */
typealias ShareItem = app.comment.CommentItem
