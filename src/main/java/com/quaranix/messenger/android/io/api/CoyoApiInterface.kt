package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.CommentPage
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ExternalFileMetadata
import com.quaranix.messenger.android.io.model.receive.TranslatedTextResponse
import com.quaranix.messenger.android.io.model.send.CommentRequest
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.Part
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import com.quaranix.messenger.android.io.model.receive.UserResponse
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST endpoints. The first path segment is the api context slot, which
 * DevHostInterceptor sets to the stored context ("web" or "api").
 */
interface CoyoApiInterface {

    @GET("api/users/me")
    suspend fun me(): Response<UserResponse>

    @POST("api/users/{userId}/devices")
    suspend fun registerDeviceAsync(@Path("userId") userId: String, @Body request: RegisterDeviceRequest): Response<Unit>

    @GET("api/terms")
    fun terms(): io.reactivex.rxjava3.core.Observable<TermsResponse>

    @GET("api/external-files/{fileId}")
    suspend fun getExternalFileMetadata(@Path("fileId") fileId: String): Response<ExternalFileMetadata>

    @GET("api/blog-articles/{articleId}")
    suspend fun getBlogArticle(@Path("articleId") articleId: String): Response<model.BlogArticle>

    @POST("api/senders/{senderId}/{targetType}/{targetId}/likes")
    suspend fun like(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String
    ): Response<LikeCountResponse>

    @DELETE("api/senders/{senderId}/{targetType}/{targetId}/likes")
    suspend fun unlike(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String,
        @Query("likeId") likeId: String?
    ): Response<LikeCountResponse>

    /** The app (for example the blog) of a sender, with what the user may do in it. */
    @GET("api/senders/{senderId}/apps/{appId}")
    suspend fun getApp(@Path("senderId") senderId: String, @Path("appId") appId: String): Response<AppResponse>

    @POST("api/subscriptions/{targetType}/{targetId}")
    suspend fun subscribe(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<Unit>

    @DELETE("api/subscriptions/{targetType}/{targetId}")
    suspend fun unsubscribe(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<Unit>

    /** A page (from 0) of a target's comments; called from a paging thread, so not suspend. */
    @GET("api/comments")
    fun getComments(
        @Query("targetType") targetType: String,
        @Query("targetId") targetId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<CommentPage>

    @Multipart
    @POST("api/comments")
    suspend fun createComment(@Part("comment") comment: CommentRequest, @Part files: List<MultipartBody.Part>): Response<CommentResponse>

    @DELETE("api/comments/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: String): Response<Unit>

    @POST("api/comments/{commentId}/hide")
    suspend fun hideComment(@Path("commentId") commentId: String): Response<Unit>

    @GET("api/comments/{commentId}/translation")
    suspend fun translateComment(@Path("commentId") commentId: String, @Query("language") language: String): Response<TranslatedTextResponse>
}
