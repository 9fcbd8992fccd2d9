package extensions

import java.text.DateFormat
import java.util.Date

/** time (milliseconds since 1970) as a medium date of the device's locale. */
fun formatDate(time: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))
