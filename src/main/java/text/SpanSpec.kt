package text

/**
 * A span to set on a text, with its Spanned flags.
 */
class SpanSpec {
    var span: Any? = null
    var flags: Int = 0
}
