package timeformat

import android.content.res.Resources
import java.text.DateFormat
import java.util.Date

/** Epoch milliseconds as a date and time in the language of resources. */
fun formatTimestamp(timestamp: Long, resources: Resources): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, resources.configuration.locales[0])
        .format(Date(timestamp))
