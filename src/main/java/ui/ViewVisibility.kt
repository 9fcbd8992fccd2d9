package ui

import android.view.View

/** Shows the view when visible is true, else removes it from the layout. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.markVisible(visible: Boolean) = visibleIf(visible)

/** Shows the view only when text has something to show. */
fun View.markVisibleIfPresent(text: String?) = visibleIf(!text.isNullOrBlank())
