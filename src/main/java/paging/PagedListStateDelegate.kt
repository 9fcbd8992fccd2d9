/*
 * A property delegate that starts in LOADING and, on each assignment, stores the new state and
 * then calls the one callback matching it.
 */
package paging

import com.quaranix.messenger.android.paging.UIPagedListState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a paged list screen's state and shows it through the matching callback when it changes.
 */
class PagedListStateDelegate(
    private val showLoading: () -> Any?,
    private val showEmpty: () -> Any?,
    private val showFilled: () -> Any?,
) : ReadWriteProperty<Any?, UIPagedListState> {

    private var state = UIPagedListState.LOADING

    override fun getValue(thisRef: Any?, property: KProperty<*>): UIPagedListState = state

    /**
     * Assigning the same state again still runs its callback, while the initial LOADING shows
     * nothing until a value is assigned.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: UIPagedListState) {
        state = value
        when (value) {
            UIPagedListState.LOADING -> showLoading()
            UIPagedListState.EMPTY -> showEmpty()
            UIPagedListState.FILLED -> showFilled()
        }
    }
}
