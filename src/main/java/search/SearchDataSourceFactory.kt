/*
 * Each create() makes a fresh page-keyed source whose keys are page numbers from 0, with each page
 * fetched synchronously through source.search.
 */
package search

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.error.ErrorHandler

/**
 * Pages the results of term in source; a failed load goes to errorHandler and ends the list.
 */
class SearchDataSourceFactory(
    val term: String,
    val source: SearchSource,
    val filters: List<*>?,
    val errorHandler: ErrorHandler
) : DataSource.Factory<Int, Any>() {

    override fun create(): DataSource<Int, Any> = object : PageKeyedDataSource<Int, Any>() {

        private fun load(page: Int, size: Int): List<Any> = try {
            source.search(term, filters, page, size)
        } catch (e: Exception) {
            // The error is reported and becomes an empty page, which ends paging instead of
            // failing the list.
            errorHandler.handle(e)
            emptyList()
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
            val items = load(0, params.requestedLoadSize)
            // Page 0 comes first; an empty result sets no next key, otherwise page 1 follows.
            callback.onResult(items, null, if (items.isEmpty()) null else 1)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            val items = load(params.key, params.requestedLoadSize)
            // For example, key 3 returning items sets the next key to 4, while an empty page stops
            // loading.
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            // The list only grows forward from page 0, so there is never an earlier page.
            callback.onResult(emptyList(), null)
        }
    }
}
