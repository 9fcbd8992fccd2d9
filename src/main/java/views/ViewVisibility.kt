package views

import android.view.View

/** VISIBLE when visible is true, otherwise INVISIBLE (see ViewUtils.setVisible). */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** GONE when gone is true, otherwise VISIBLE. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** A web view that draws its whole page inside a scrolling list: no scroll bars of its own. */
fun android.webkit.WebView.configure() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
}
