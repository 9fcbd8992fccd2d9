package app.format

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** Names a day as the message list's date headers show it. */
class DayRenderer {
    fun render(day: DateTime): String = DateTimeFormat.mediumDate().print(day)
}
