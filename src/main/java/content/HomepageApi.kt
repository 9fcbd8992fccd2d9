package content

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * The landing page endpoints. Made from the app's Retrofit.
 */
interface HomepageApi {

    @GET("api/landing-pages")
    suspend fun getHomepages(): Response<List<Homepage>>

    /** The tabs (apps) of a custom feed. */
    @GET("api/feeds/{appId}/tabs")
    suspend fun getFeedTabs(@Path("appId") appId: String): Response<List<AppResponse>>

    /** The tabs (apps) of the home feed. */
    @GET("api/feeds/home/tabs")
    suspend fun getHomepageTabs(): Response<List<AppResponse>>
}
