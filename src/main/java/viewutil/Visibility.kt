package viewutil

import android.view.View

/** VISIBLE for true, GONE for false or null. */
fun visibilityOf(visible: Boolean?): Int = if (visible == true) View.VISIBLE else View.GONE
