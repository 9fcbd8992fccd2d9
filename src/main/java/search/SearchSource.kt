package search

import androidx.paging.PagedList

/**
 * A place to search in (pages, communities ...): one page of results for a term and filters.
 */
interface SearchSource {

    fun search(term: String, filters: List<*>?, page: Int, pageSize: Int): List<Any>

    companion object {
        @JvmField
        val CONFIG: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setEnablePlaceholders(false)
            .build()
    }
}
