package recycler

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands each page list to the list's paged adapter for as long as the fragment's view lives.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class PagedListBinder(fragment: Fragment, pages: LiveData<PagedList<*>>, list: RecyclerView) {
    init {
        pages.observe(fragment.viewLifecycleOwner) { page ->
            (list.adapter as? PagedListAdapter<Any, *>)?.submitList(page as PagedList<Any>?)
        }
    }
}
