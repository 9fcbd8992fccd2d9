package app.util

/** dp in pixels of the device's screen. */
fun Int.dp(): Int = app.analytics.DimensionUtils.dp(this)
