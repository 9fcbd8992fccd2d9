package app.homepage

import app.list.ListItem

/**
 * The rows an ItemListFragment shows.
 */
class ItemListAdapter {
    val items = mutableListOf<ListItem>()

    /** Replaces the rows from position on with the given ones (a loaded page). */
    fun replaceItems(position: Int, newItems: List<*>) {
        while (items.size > position) items.removeAt(items.size - 1)
        items.addAll(newItems.filterIsInstance<ListItem>())
    }

    fun setItems(newItems: List<ListItem>) {
        items.clear()
        items.addAll(newItems)
    }
}
