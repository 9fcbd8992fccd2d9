package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.chat.applyMentionsToTextView
import app.model.Contact
import app.timeline.TimelineItemUpdateListener
import web.LinkClickHandler

/** VISIBLE when visible, else GONE. */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** GONE when hidden, else VISIBLE. */
fun View.hideIf(hidden: Boolean) = visibleOrGone(!hidden)

/**
 * Makes the web addresses in the text open through linkHandler and the mentioned colleagues'
 * names open them through listener.
 */
fun TextView.setupMentions(mentions: List<Contact>?, listener: TimelineItemUpdateListener, linkHandler: LinkClickHandler) {
    val source = text ?: return
    val spannable = SpannableString(source)
    val matcher = Patterns.WEB_URL.matcher(source)
    while (matcher.find()) {
        val url = matcher.group()
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = linkHandler.openUrl(url)
        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    applyMentionsToTextView(mentions, listener, null)
}
