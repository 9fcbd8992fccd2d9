package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.UserResponse
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's REST endpoints. The first path segment is the api context slot, which
 * DevHostInterceptor sets to the stored context ("web" or "api").
 */
interface CoyoApiInterface {

    @GET("api/users/me")
    suspend fun me(): Response<UserResponse>

    @POST("api/users/{userId}/devices")
    suspend fun registerDeviceAsync(@Path("userId") userId: String, @Body request: RegisterDeviceRequest): Response<Unit>
}
