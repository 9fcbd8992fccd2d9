package timetracking

import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The analytics endpoints: tracked foreground time and queued events. Made from the app's Retrofit.
 */
interface AnalyticsApi {

    @POST("api/analytics/time-tracking")
    suspend fun sendTimeTracking(@Body body: List<TimeTrackingRequest>): Response<Unit>

    @POST("api/analytics/events")
    suspend fun sendEvents(@Body body: List<Map<String, @JvmSuppressWildcards Any?>>): Response<Unit>
}
