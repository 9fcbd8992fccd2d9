package repository

import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import com.quaranix.messenger.android.io.model.send.PollVoteRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The widget endpoints. Made from the app's Retrofit.
 */
interface WidgetApi {

    @GET("api/senders/{senderId}/widgets")
    suspend fun getWidgets(
        @Path("senderId") senderId: String,
        @Query("slot") slot: String,
        @Query("anchor") anchor: String,
    ): Response<List<DynamicFlyerWidgets>>

    /** Replaces the user's votes in a single-choice poll widget with this one. */
    @PUT("api/widgets/{widgetId}/votes")
    suspend fun vote(@Path("widgetId") widgetId: String, @Body vote: PollVoteRequest): Response<Unit>

    /** Adds a vote for one option of a multiple-choice poll widget. */
    @POST("api/widgets/{widgetId}/votes/{optionId}")
    suspend fun addVote(@Path("widgetId") widgetId: String, @Path("optionId") optionId: String): Response<Unit>

    @DELETE("api/widgets/{widgetId}/votes/{optionId}")
    suspend fun removeVote(@Path("widgetId") widgetId: String, @Path("optionId") optionId: String): Response<Unit>
}
