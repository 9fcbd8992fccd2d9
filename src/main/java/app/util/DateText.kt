package app.util

/** This time (milliseconds since 1970) as a medium date of the device's locale. */
fun Long.toDateText(): String = extensions.formatDate(this)

/** This time (milliseconds since 1970) as a medium date with hours and minutes, in the device's locale. */
fun Long.timeHourMinutesToEncoded(): String =
    java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(java.util.Date(this))
