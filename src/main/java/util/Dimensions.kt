package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels of the device's screen. */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** dp in pixels of the device's screen. */
fun dpToPx(dp: Int): Int = dp.dpToPx()
