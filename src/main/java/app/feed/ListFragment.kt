package app.feed

import app.homepage.ItemListFragment

/**
 * A list screen whose rows are replaced page by page.
 */
open class ListFragment : ItemListFragment() {
    val itemAdapter get() = adapter
}
