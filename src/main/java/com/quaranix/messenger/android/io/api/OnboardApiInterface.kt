package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.CsrfTokenResponse
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Sign-in and session endpoints. The first path segment is the api context slot, which
 * DevHostInterceptor sets to the stored context ("web" or "api").
 */
interface OnboardApiInterface {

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
}
