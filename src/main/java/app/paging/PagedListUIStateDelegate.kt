package app.paging

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty

/**
 * A paged list's state on its screen: whether the list of adapter, shown in recyclerView for
 * owner, has rows. Each part is read when the state is asked for, once the views exist.
 */
class PagedListUIStateDelegate(
    private val adapter: () -> PagedListAdapter<*, *>,
    private val recyclerView: () -> RecyclerView,
    private val owner: () -> LifecycleOwner,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = adapter().itemCount > 0
}
