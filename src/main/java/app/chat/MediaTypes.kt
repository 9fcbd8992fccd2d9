package app.chat

import android.view.View
import views.ViewUtils

/**
 * Small view helpers shared by the screens.
 */
object MediaTypes {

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
