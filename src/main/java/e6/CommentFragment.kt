package e6

/**
 * A piece of a comment that is written into text (app.util.Strings.concatObject appends it by its
 * toString()).
 */
interface CommentFragment
