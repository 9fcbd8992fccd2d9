package utils

/** text without the line breaks at its end. */
fun trimTrailingNewlines(text: CharSequence): CharSequence {
    var end = text.length
    while (end > 0 && (text[end - 1] == '\n' || text[end - 1] == '\r')) end--
    return text.subSequence(0, end)
}
