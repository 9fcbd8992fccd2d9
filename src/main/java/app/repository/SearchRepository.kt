package app.repository

import app.globalsearch.GlobalSearchResult
import retrofit2.Response

/**
 * A source of search results, as the search screens hold it.
 */
interface SearchRepository {
    suspend fun search(term: String): Response<List<GlobalSearchResult>>
}
