package pager

import androidx.paging.PagedList

/**
 * Builds the paging configuration of a list: pages of pageSize items, a first load of
 * initialLoadSize items, and the next page asked for prefetchDistance items before the end.
 * Unset sizes follow the page size (the first load three pages).
 */
class PagerConfigBuilder {
    var initialLoadSize: Int = 0
    var prefetchDistance: Int = 0
    private var pageSize: Int = DEFAULT_PAGE_SIZE

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun build(): PagedList.Config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(if (initialLoadSize > 0) initialLoadSize else pageSize * 3)
        .setPrefetchDistance(if (prefetchDistance > 0) prefetchDistance else pageSize)
        .setEnablePlaceholders(false)
        .build()

    private companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
