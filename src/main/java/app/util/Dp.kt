package app.util

/** dp in pixels of the device's screen. */
fun Int.dp(): Int = app.analytics.DimensionUtils.dp(this)

/** value dp in pixels of the device's screen. */
fun android.view.View.dp(value: Int): Int = value.dp()
