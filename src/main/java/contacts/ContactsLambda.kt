package contacts

import androidx.recyclerview.widget.RecyclerView

/**
 * A list action; kind 28 scrolls the list to its first row.
 */
class ContactsLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            28 -> (value as RecyclerView).scrollToPosition(0)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
