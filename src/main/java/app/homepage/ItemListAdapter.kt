package app.homepage

import app.list.ListItem

/**
 * The rows an ItemListFragment shows.
 */
class ItemListAdapter {
    val items = mutableListOf<ListItem>()

    fun setItems(newItems: List<ListItem>) {
        items.clear()
        items.addAll(newItems)
    }
}
