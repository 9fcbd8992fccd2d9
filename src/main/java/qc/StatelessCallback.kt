package qc

/**
 * A callback with nothing to update: the result it is given needs no action (kind names the place).
 */
class StatelessCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
