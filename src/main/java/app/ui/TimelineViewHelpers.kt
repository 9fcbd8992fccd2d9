package app.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.links.LinkClickHandler

/** Sets listener as the click listener of view. */
fun setClickListener(listener: View.OnClickListener, view: View) {
    view.setOnClickListener(listener)
}

/** Puts the drawable before the text, with the dimension marginRes between them. */
fun TextView.setIconAndMargin(drawableRes: Int, marginRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableRes), null, null, null)
    compoundDrawablePadding = resources.getDimensionPixelSize(marginRes)
}

/**
 * Makes the links in textView open through handler instead of the system. clickedLinkIndex is
 * the index of the link tapped last (-1 for none); root is the row the text belongs to.
 */
fun setLinkClickHandler(textView: TextView, clickedLinkIndex: Int, handler: LinkClickHandler, root: View) {
    val text = textView.text ?: return
    val spannable = text as? Spannable ?: SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        val url = span.url
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = handler.onUrlClicked(url)
        }, start, end, flags)
    }
    textView.text = spannable
    textView.movementMethod = LinkMovementMethod.getInstance()
}
