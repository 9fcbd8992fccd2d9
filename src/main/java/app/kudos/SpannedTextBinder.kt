/*
 * Binds styled text to a TextView, collapsing or expanding it by the ellipsize flag, then queues a
 * LineCountChecker on the view's message queue with the shared reference and 0.
 */
package app.kudos

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

class SpannedTextBinder(
    text: SpannableStringBuilder,
    private val ellipsize: Boolean,
    private val onPosted: kotlin.jvm.internal.Ref.ObjectRef<Any?>
) : Function1<TextView, Unit> {
    private val text: Spanned = text

    override fun invoke(view: TextView) {
        view.text = text
        view.ellipsize = if (ellipsize) TextUtils.TruncateAt.END else null
        // Collapsed text shows at most three lines
        view.maxLines = if (ellipsize) 3 else Int.MAX_VALUE
        view.post(LineCountChecker(view, onPosted, 0))
    }
}
