/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which the registry this build reaches
 * does not serve: SelectionTracker and its Builder as the app calls them. The tracker keeps the
 * selected keys and tells its observers of each change; the built tracker selects an item on a long
 * press and, while a selection exists, toggles an item on a tap.
 */
package androidx.recyclerview.selection

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SelectionTracker<K : Any> private constructor(val selectionId: String) {

    private val selection = Selection<K>()
    private val observers = mutableListOf<SelectionObserver<K>>()

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun hasSelection(): Boolean = !selection.isEmpty()

    fun getSelection(): Selection<K> = selection

    fun isSelected(key: K?): Boolean = selection.contains(key)

    /** False when key was selected already. */
    fun select(key: K): Boolean {
        if (!selection.keys.add(key)) return false
        observers.forEach { it.onItemStateChanged(key, true) }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    /** False when key was not selected. */
    fun deselect(key: K): Boolean {
        if (!selection.keys.remove(key)) return false
        observers.forEach { it.onItemStateChanged(key, false) }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    /** False when nothing was selected. */
    fun clearSelection(): Boolean {
        if (selection.isEmpty()) return false
        val cleared = selection.keys.toList()
        selection.keys.clear()
        cleared.forEach { key -> observers.forEach { it.onItemStateChanged(key, false) } }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    abstract class SelectionObserver<K : Any> {
        /** key was selected or deselected. */
        open fun onItemStateChanged(key: K, selected: Boolean) {}

        /** The selection changed; called once after the onItemStateChanged calls of a change. */
        open fun onSelectionChanged() {}
    }

    /**
     * Builds the tracker of recyclerView's items; the adapter must be set on recyclerView first,
     * since the built tracker redraws the adapter's items whose state changes.
     */
    class Builder<K : Any>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>
    ) {
        private val adapter: RecyclerView.Adapter<*> =
            requireNotNull(recyclerView.adapter) { "Set the RecyclerView's adapter before building its SelectionTracker" }

        fun build(): SelectionTracker<K> {
            val tracker = SelectionTracker<K>(selectionId)
            tracker.addObserver(object : SelectionObserver<K>() {
                override fun onItemStateChanged(key: K, selected: Boolean) {
                    val position = keyProvider.getPosition(key)
                    if (position != RecyclerView.NO_POSITION) {
                        recyclerView.post { adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER) }
                    }
                }
            })
            recyclerView.addOnItemTouchListener(TouchSelector(recyclerView.context, tracker, detailsLookup))
            return tracker
        }
    }

    /**
     * Selects the item under a long press, and toggles the item under a tap while a selection
     * exists. The touch that selects or toggles is taken from the item, so its own click handling
     * does not run as well; scrolling is left to the RecyclerView.
     */
    private class TouchSelector<K : Any>(
        context: Context,
        private val tracker: SelectionTracker<K>,
        private val detailsLookup: ItemDetailsLookup<K>
    ) : GestureDetector.SimpleOnGestureListener(), RecyclerView.OnItemTouchListener {

        private val detector = GestureDetector(context, this)
        private var consumeUp = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                consumeUp = false
            }
            detector.onTouchEvent(e)
            return e.actionMasked == MotionEvent.ACTION_UP && consumeUp
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return
            tracker.select(key)
            consumeUp = true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!tracker.hasSelection()) return false
            val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
            if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
            consumeUp = true
            return true
        }
    }

    companion object {
        /** The payload of the adapter updates for an item whose selection state changed. */
        const val SELECTION_CHANGED_MARKER = "Selection-Changed"
    }
}
