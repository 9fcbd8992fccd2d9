package app.util

/** This time (milliseconds since 1970) as a medium date of the device's locale. */
fun Long.toDateText(): String = extensions.formatDate(this)
