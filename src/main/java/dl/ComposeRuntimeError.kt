package dl

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * The state of a paged list as its screen shows it.
 */
object ComposeRuntimeError {

    /** A state update that replaces the state with value. */
    fun wrap(value: Any?): (Any?) -> Any? = { value }

    enum class ListState { LOADING, EMPTY, CONTENT }

    /** LOADING before the first page, EMPTY for an empty list, CONTENT otherwise. */
    fun listState(list: LiveData<out PagedList<*>>): ListState {
        val value = list.value ?: return ListState.LOADING
        return if (value.isEmpty()) ListState.EMPTY else ListState.CONTENT
    }
}
