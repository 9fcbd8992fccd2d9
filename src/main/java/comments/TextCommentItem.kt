package comments

/** A comment made of text, which a screen may copy. */
class TextCommentItem(val text: String)

/** Gives a comment's text as it is shown. */
object CommentTranslator {
    fun translate(item: TextCommentItem): String = item.text
}
