package repository

import post.PostInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The endpoint that describes an item to share. Made from the app's Retrofit.
 */
interface ShareItemApi {

    @GET("api/shareables/{type}/{id}")
    suspend fun getPostInfo(@Path("type") type: String, @Path("id") id: String): Response<PostInfo>

    @POST("api/shareables/{type}/{id}/shares")
    suspend fun share(@Path("type") type: String, @Path("id") id: String, @Body request: ShareRequest): Response<ShareResponse>
}

/** Shares an item with one target. */
data class ShareRequest(val recipientId: String)

/** The new item that shares the original. */
data class ShareResponse(val id: String)
