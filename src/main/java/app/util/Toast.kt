package app.util

import android.content.Context
import util.showToast

/** Shows the text as a short toast. */
fun Context.displayAsToast(textRes: Int) = showToast(textRes)
