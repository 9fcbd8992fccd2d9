package repository

import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The community and page search with its category filters. Made from the app's Retrofit.
 */
interface SearchApi {

    @GET("api/search/communities")
    suspend fun searchCommunities(
        @Query("term") term: String,
        @Query("categories") categoryIds: List<String>?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<List<Community>>

    @GET("api/search/pages")
    suspend fun searchPages(
        @Query("term") term: String,
        @Query("categories") categoryIds: List<String>?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<List<Page>>

    /** The categories of a filter type (workspace-categories or page-categories). */
    @GET("api/{type}")
    suspend fun getFilters(@Path("type") type: String): Response<List<SearchFilter>>
}
