package paging

/** The state of a paged list on its screen; the details screens name it here. */
typealias TimelineEmptyState = com.quaranix.messenger.android.paging.UIPagedListState
