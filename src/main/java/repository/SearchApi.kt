package repository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The community and page search endpoints. Made from the app's Retrofit.
 */
interface SearchApi {

    @GET("api/search/communities")
    suspend fun searchCommunities(
        @Query("term") term: String,
        @Query("categories") categoryIds: List<String>?,
    ): Response<List<SearchResult>>

    @GET("api/search/pages")
    suspend fun searchPages(
        @Query("term") term: String,
        @Query("categories") categoryIds: List<String>?,
    ): Response<List<SearchResult>>
}

/**
 * One community or page that a search found.
 */
data class SearchResult(val id: String, val displayName: String)
