package content

import retrofit2.Response
import retrofit2.http.GET

/**
 * The landing page endpoints. Made from the app's Retrofit.
 */
interface HomepageApi {

    @GET("api/landing-pages")
    suspend fun getHomepages(): Response<List<Homepage>>
}
