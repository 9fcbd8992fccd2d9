package com.quaranix.messenger.android.paging

/**
 * What a paged list screen shows: the loading, the empty or the filled state.
 */
enum class UIPagedListState {
    LOADING, EMPTY, FILLED
}
