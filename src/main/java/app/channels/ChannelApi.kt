package app.channels

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The server's chat channel calls.
 */
interface ChannelApi {

    @GET("api/channels/{id}")
    fun getChannel(@Path("id") id: String): Single<Response<ChannelResponse>>

    /** Creates a channel with the signed-in user and the given members. */
    @POST("api/channels")
    fun createChannel(@Body request: CreateChannelRequest): Single<Response<ChannelResponse>>

    @POST("api/channels/{id}/archive")
    fun archiveChannel(@Path("id") id: String): Single<Response<Unit>>
}
