package app.chat

import android.view.View

/** VISIBLE for true, GONE for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** Hides the soft keyboard that this view shows. */
fun View.hideKeyboard() = MediaTypes.hideKeyboard(this)
