package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.feature.search.SearchDomain

/**
 * Searches communities or pages on the server; a failed request gives no results.
 */
class SearchRepository(private val api: SearchApi) {

    /** Pages the page search; the server answers all results at once, as the first page. */
    val searchSource: search.SearchSource = pagedSource(SearchDomain.PAGE)

    /** Pages the community search the same way. */
    val secondarySource: search.SearchSource = pagedSource(SearchDomain.COMMUNITY)

    private fun pagedSource(domain: SearchDomain) = object : search.SearchSource {
        override fun search(term: String, filters: List<*>?, page: Int, pageSize: Int): List<Any> {
            if (page > 0) return emptyList()
            val filterIds = filters?.map { it.toString() }
            val response = kotlinx.coroutines.runBlocking {
                when (domain) {
                    SearchDomain.COMMUNITY -> api.searchCommunities(term, filterIds)
                    SearchDomain.PAGE -> api.searchPages(term, filterIds)
                }
            }
            return if (response.isSuccessful) response.body().orEmpty() else emptyList()
        }
    }

    fun search(term: String, domain: SearchDomain, filterIds: List<String>?): LiveData<List<SearchResult>> = liveData {
        val response = when (domain) {
            SearchDomain.COMMUNITY -> api.searchCommunities(term, filterIds)
            SearchDomain.PAGE -> api.searchPages(term, filterIds)
        }
        emit(if (response.isSuccessful) response.body().orEmpty() else emptyList())
    }
}
