/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which the registry this build reaches
 * does not serve: Selection, the read-only set of keys a SelectionTracker holds, in selection order.
 */
package androidx.recyclerview.selection

class Selection<K : Any> internal constructor() : Iterable<K> {

    internal val keys = LinkedHashSet<K>()

    fun contains(key: K?): Boolean = key != null && key in keys

    fun size(): Int = keys.size

    fun isEmpty(): Boolean = keys.isEmpty()

    override fun iterator(): Iterator<K> = keys.toList().iterator()

    override fun toString(): String = "Selection$keys"
}
