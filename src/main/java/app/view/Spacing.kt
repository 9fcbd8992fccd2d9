package app.view

import android.view.View

/** Pads the view's start and end by these pixels. */
fun View.setHorizontalSpacing(start: Int, end: Int) = setPaddingRelative(start, paddingTop, end, paddingBottom)
