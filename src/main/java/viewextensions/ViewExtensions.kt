package viewextensions

import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.DimensionUtils
import web.LinkClickHandler

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** Sets the start and end margins, in dp. */
fun View.setHorizontalMargins(start: Int, end: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = DimensionUtils.dp(start)
    params.marginEnd = DimensionUtils.dp(end)
    layoutParams = params
}

/** Runs action on a tap of view, ignoring taps that follow the last one within a second. */
fun setSingleClickListener(action: () -> Unit, view: View) {
    var last = Long.MIN_VALUE / 2
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 1000) {
            last = now
            action()
        }
    }
}

/** Makes the links in the text tappable; a tap goes to handler (a long press of the text to longClick). */
fun TextView.setupLinkHandling(longClick: View.OnLongClickListener?, handler: LinkClickHandler, root: View) {
    val spannable = SpannableString(text)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = handler.openUrl(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    longClick?.let { setOnLongClickListener(it) }
}

fun Int.dpToPx(): Int = DimensionUtils.dp(this)
