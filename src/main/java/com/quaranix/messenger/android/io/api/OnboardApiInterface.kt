package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.CsrfTokenResponse
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import com.quaranix.messenger.android.io.model.send.ChangePasswordRequest
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Sign-in and session endpoints. The first path segment is the api context slot, which
 * DevHostInterceptor sets to the stored context ("web" or "api").
 */
interface OnboardApiInterface {

    @GET("api/keycloak/features")
    suspend fun getKeycloakFeatures(): Response<com.quaranix.messenger.android.io.model.receive.FeatureV2Response>

    @get:GET("api/csrf")
    val csrfToken: Call<CsrfTokenResponse>

    /**
     * Web context sign-in: the answer sets the COYOSESSION cookie.
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    suspend fun login(@Field("username") username: String, @Field("password") password: String): Response<Unit>

    @FormUrlEncoded
    @POST("api/auth/token")
    suspend fun authCodeLogin(@Field("code") code: String, @Field("grant_type") grantType: String): Response<TokenResponse>

    @FormUrlEncoded
    @POST("api/auth/token")
    fun refreshToken(@Field("refresh_token") refreshToken: String, @Field("grant_type") grantType: String): Call<TokenResponse>

    @POST("api/auth/logout")
    suspend fun logout(): Response<Unit>

    /**
     * Ends the session the server may still hold for this client; the answer is handed on as it
     * comes (an unknown session answers 401).
     */
    @POST("api/auth/logout")
    fun endSession(): Observable<Response<Unit>>

    @PUT("api/users/{userId}/password")
    fun changePassword(
        @Path("userId") userId: String,
        @Header("Authorization") authorization: String?,
        @Body request: ChangePasswordRequest
    ): Observable<Response<Unit>>

    @Multipart
    @PUT("api/users/{userId}/profile")
    suspend fun updateProfile(
        @Path("userId") userId: String,
        @Part("bio") bio: RequestBody,
        @Part avatar: MultipartBody.Part?
    ): Response<Unit>
}
