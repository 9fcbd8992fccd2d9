package app.ui

import android.content.Context
import android.content.Intent
import android.view.View

/** Shows the view, fading it in over duration milliseconds. */
fun View.animateIn(duration: Long) {
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Offers url to the apps that share text. */
fun shareUrl(context: Context, url: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    context.startActivity(Intent.createChooser(send, null))
}
