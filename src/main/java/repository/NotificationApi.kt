/*
 * Declares Retrofit suspend calls for notifications, each returning the raw Response so callers
 * check isSuccessful themselves.
 */
package repository

import app.database.NotificationEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The activity stream endpoint. Made from the app's Retrofit.
 */
interface NotificationApi {

    /**
     * Page comes from the stored count over size: 20 stored, size 10 asks page 2.
     */
    @GET("api/notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("size") size: Int): Response<List<NotificationEntity>>

    @GET("api/notifications/{id}")
    suspend fun getNotification(@retrofit2.http.Path("id") id: String): Response<bg.NotificationDetails>

    @retrofit2.http.POST("api/notifications/read")
    suspend fun markAllAsRead(): Response<Unit>
}
