package views

import android.view.View

/** VISIBLE when visible is true, otherwise INVISIBLE (see ViewUtils.setVisible). */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
