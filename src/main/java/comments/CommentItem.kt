package comments

/** A comment change stands in package app.comment; the documents screen names it here. */
typealias CommentItem = app.comment.CommentItem
