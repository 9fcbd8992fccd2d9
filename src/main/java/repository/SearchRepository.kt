/*
 * Builds one SearchSource per domain that calls SearchApi synchronously; search picks the source
 * by domain and wraps it in a SearchDataSourceFactory, with errorHandler, so LivePagedListBuilder
 * pages the results, while getFilters fetches the domain's categories separately.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.search.SearchDomain
import com.quaranix.messenger.android.feature.search.SearchFilterTypes
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import retrofit2.HttpException
import search.SearchDataSourceFactory
import search.SearchSource

/**
 * Searches communities or pages on the server, page by page, with category filters.
 */
class SearchRepository(private val api: SearchApi, private val errorHandler: ErrorHandler) {

    /** Pages the page search. */
    val searchSource: SearchSource = pagedSource(SearchDomain.PAGE)

    /** Pages the community search. */
    val secondarySource: SearchSource = pagedSource(SearchDomain.COMMUNITY)

    private fun pagedSource(domain: SearchDomain) = object : SearchSource {
        override fun search(term: String, filters: List<*>?, page: Int, pageSize: Int): List<Any> {
            val filterIds = filters?.map { it.toString() }
            // runBlocking turns the suspend Retrofit call into the blocking result
            // SearchSource.search must return, blocking whatever thread the paging source calls it
            // on.
            val response = kotlinx.coroutines.runBlocking {
                when (domain) {
                    SearchDomain.COMMUNITY -> api.searchCommunities(term, filterIds, page, pageSize)
                    SearchDomain.PAGE -> api.searchPages(term, filterIds, page, pageSize)
                }
            }
            // A failed answer throws HttpException, while a successful answer with no body gives
            // an empty list.
            if (!response.isSuccessful) throw HttpException(response)
            return response.body().orEmpty()
        }
    }

    fun search(term: String, domain: SearchDomain, filterIds: List<String>?): LiveData<PagedList<Any>> {
        // Any domain other than PAGE, that is COMMUNITY, uses secondarySource.
        val source = if (domain == SearchDomain.PAGE) searchSource else secondarySource
        return LivePagedListBuilder(SearchDataSourceFactory(term, source, filterIds, errorHandler), SearchSource.CONFIG).build()
    }

    /** The categories the search of domain can be narrowed to. */
    suspend fun getFilters(domain: SearchDomain): List<SearchFilter> {
        // The domain's name must match a SearchFilterTypes entry, else valueOf throws
        // IllegalArgumentException.
        val response = api.getFilters(SearchFilterTypes.valueOf(domain.name).value)
        return if (response.isSuccessful) response.body().orEmpty() else emptyList()
    }
}
