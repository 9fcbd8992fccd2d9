package base

import decoration.DividerDecoration
import decoration.SpacingDecoration

/**
 * Creates a list decoration on first use: 25 a divider, 26 spacing.
 */
class DefaultFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        25 -> DividerDecoration()
        26 -> SpacingDecoration()
        else -> throw IllegalArgumentException("Unknown instance kind $kind")
    }
}
