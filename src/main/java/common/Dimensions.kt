package common

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to pixels of this screen.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
