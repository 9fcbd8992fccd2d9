package actions

/**
 * The action of content that has none of its own (kind names the place): a tap does nothing.
 */
class DefaultAction(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
