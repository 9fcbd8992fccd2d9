package animation

import android.view.View

/**
 * Shows the view, fading it in over duration milliseconds.
 */
fun View.showAnimated(duration: Long) {
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}
