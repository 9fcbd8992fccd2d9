package app.time

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** Names a time of day as message bubbles show it. */
class TimeRenderer {
    fun format(time: DateTime): String = DateTimeFormat.shortTime().print(time)
}
