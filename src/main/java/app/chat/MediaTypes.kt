package app.chat

import viewextensions.setupLinkHandling
import android.view.View
import views.ViewUtils

/**
 * Small view helpers shared by the screens.
 */
object MediaTypes {

    /** The font of message input fields. */
    @JvmStatic
    fun typefaceFor(view: android.widget.TextView): android.graphics.Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(view.context, com.quaranix.JoDi.engage.android.R.font.regular)

    /** Runs action with view once the view is laid out (on the next frame). */
    @JvmStatic
    fun <V : View> runWhenReady(view: V, action: (V) -> Any?) {
        view.post { action(view) }
    }

    /** Runs action with view after its next layout pass. */
    @JvmStatic
    fun <V : View> runOnLayout(view: V, action: (V) -> Any?) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                view.removeOnLayoutChangeListener(this)
                action(view)
            }
        })
        view.requestLayout()
    }

    /** Makes linkText in text a link that runs action with the text's view. */
    @JvmStatic
    fun addLink(text: android.text.Spannable, linkText: String, action: (View) -> Unit) {
        val start = text.indexOf(linkText).takeIf { it >= 0 } ?: return
        text.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) = action(widget)
        }, start, start + linkText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Gives view the focus and shows the keyboard for it. */
    @JvmStatic
    fun requestInputFocus(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    /** Puts text on the clipboard. */
    /** Makes the links in view's text open through handler. */
    fun linkWithTextView(view: android.widget.TextView, longClick: View.OnLongClickListener?, handler: web.LinkClickHandler, root: View) =
        view.setupLinkHandling(longClick, handler, root)

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows view only while text has some content. */
    fun bindText(view: View, text: String?) = setVisible(view, !text.isNullOrBlank())

    fun setClickListener(listener: View.OnClickListener, view: View) = view.setOnClickListener(listener)

    fun copy(context: android.content.Context, text: String) {
        val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Opens url in the app that shows web addresses. */
    @JvmStatic
    fun open(context: android.content.Context, url: String) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    private const val DEFAULT_FADE_MILLIS = 300L

    @JvmStatic
    fun hideKeyboard(view: View) {
        ViewUtils.hideKeyboard(view)
    }

    /**
     * Fades view to visibility and sets it at the end. Bit 0 of defaults set means duration is
     * not given and the default fade length applies.
     */
    @JvmStatic
    fun animateVisibility(view: View, duration: Long, visibility: Int, defaults: Int) {
        val millis = if (defaults and 1 != 0) DEFAULT_FADE_MILLIS else duration
        val alpha = if (visibility == View.VISIBLE) 1f else 0f
        if (visibility == View.VISIBLE) view.visibility = View.VISIBLE
        view.animate().alpha(alpha).setDuration(millis).withEndAction { view.visibility = visibility }.start()
    }
}
