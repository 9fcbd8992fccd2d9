package ui

/**
 * The input bar's content filter when none is set: the text of (text, start, end) passes as it is.
 */
class DefaultContentFilter : (Any?, Any?, Any?) -> Any? {
    override fun invoke(text: Any?, start: Any?, end: Any?): Any? = text
}
