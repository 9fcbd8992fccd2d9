package util

import android.text.InputType
import android.widget.EditText
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/** How the profile's date fields are typed and shown. */
val dateInputFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")
val dateTimeInputFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")

/** How the server sends and takes them. */
val dateOutputFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
val dateTimeOutputFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm")

/** Makes editText a date field, with the time too when withTime is set; its hint shows the pattern. */
fun setupDateInput(editText: EditText, withTime: Boolean) {
    editText.inputType = InputType.TYPE_CLASS_DATETIME
    editText.hint = if (withTime) "dd.mm.yyyy hh:mm" else "dd.mm.yyyy"
}

/** A date or date-time as the server sends it, as the date fields show it; anything else as it is. */
fun toDisplayDate(value: String): String = when {
    value.isEmpty() -> value
    value.length > 10 -> runCatching { dateTimeInputFormatter.print(dateTimeOutputFormatter.parseDateTime(value)) }.getOrDefault(value)
    else -> runCatching { dateInputFormatter.print(dateOutputFormatter.parseDateTime(value)) }.getOrDefault(value)
}
