package ui

import android.view.View

/** Shows the view, fading it in over duration milliseconds. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}
