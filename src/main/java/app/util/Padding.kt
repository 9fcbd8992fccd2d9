package app.util

import android.view.View

/** Rows are at most this wide (dp); on wider lists they are centred. */
private const val MAX_ROW_WIDTH_DP = 600

/**
 * The start and end padding that keeps a row of list at most 600 dp wide and centred; 0 on
 * narrower lists.
 */
fun calculatePadding(list: View): Int {
    val density = list.resources.displayMetrics.density
    val width = if (list.width > 0) list.width else list.resources.displayMetrics.widthPixels
    val maxWidth = (MAX_ROW_WIDTH_DP * density).toInt()
    return if (width > maxWidth) (width - maxWidth) / 2 else 0
}
