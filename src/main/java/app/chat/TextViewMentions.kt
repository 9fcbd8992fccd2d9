package app.chat

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.model.Contact
import app.timeline.TimelineItemUpdateListener

/**
 * Makes each mentioned colleague's name in the text clickable; a click opens the colleague
 * through listener. root is the screen the text sits in.
 */
fun TextView.applyMentionsToTextView(mentions: List<Contact>?, listener: TimelineItemUpdateListener, root: View?) {
    val source = text ?: return
    if (mentions.isNullOrEmpty()) return
    val spannable = SpannableString(source)
    for (contact in mentions) {
        val name = contact.name ?: continue
        if (name.isEmpty()) continue
        var start = source.indexOf(name)
        while (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onContactSelected(contact)
            }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = source.indexOf(name, start + name.length)
        }
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/** Puts the drawable before the text of textView, spaced by the dimension paddingRes. */
fun applyDrawableToString(textView: TextView, @DrawableRes drawableRes: Int, @DimenRes paddingRes: Int) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    textView.compoundDrawablePadding = textView.resources.getDimensionPixelSize(paddingRes)
}
