package repository

import model.Contact
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The share and kudos target search endpoint. Made from the app's Retrofit.
 */
interface TargetApi {

    @GET("api/share-targets")
    suspend fun getTargets(@Query("term") term: String, @Query("limit") limit: Int): Response<TargetPage>
}

/**
 * The first targets that match a search, and how many match in all.
 */
data class TargetPage(val content: List<Contact>, val total: Int)
