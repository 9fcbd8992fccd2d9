package paging

import androidx.paging.PagedList

/** A loaded paged list as the list screens receive it. */
typealias PagedItems = PagedList<*>

/** The loaded items of a paged list. */
class PagedStorage(private val items: List<*>) {
    fun size(): Int = items.size
}

val PagedItems.storage: PagedStorage
    get() = PagedStorage(this)
