package markdown

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import io.noties.markwon.Markwon

/**
 * Turns the Markdown of posts and comments into styled text.
 */
class MarkdownRenderer(private val markwon: Markwon) {

    constructor(context: Context) : this(Markwon.create(context))

    fun toMarkdown(text: String): Spanned = markwon.toMarkdown(text)

    /** The styled text as an editable builder. */
    fun a(text: String): SpannableStringBuilder = SpannableStringBuilder(markwon.toMarkdown(text))

    fun render(text: String): SpannableStringBuilder = a(text)

    fun format(text: String): SpannableStringBuilder = a(text)
}
