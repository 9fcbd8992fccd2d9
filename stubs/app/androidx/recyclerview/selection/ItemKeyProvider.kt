/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which the registry this build reaches
 * does not serve: ItemKeyProvider as the app's key providers use it. It maps adapter positions to
 * the stable keys a SelectionTracker keeps, and back.
 */
package androidx.recyclerview.selection

abstract class ItemKeyProvider<K : Any> protected constructor(private val scope: Int) {

    /** The key of the item at position, null when there is none. */
    abstract fun getKey(position: Int): K?

    /** The position of the item with key, RecyclerView.NO_POSITION when it is not in the list. */
    abstract fun getPosition(key: K): Int

    companion object {
        /** Every key and position can be looked up at any time. */
        const val SCOPE_MAPPED = 0

        /** Only the items that are laid out can be looked up. */
        const val SCOPE_CACHED = 1
    }
}
