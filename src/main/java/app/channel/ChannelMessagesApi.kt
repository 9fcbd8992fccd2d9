package app.channel

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import retrofit2.Response
import okhttp3.MultipartBody
import com.quaranix.messenger.android.io.persistence.data.Attachment
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The server's calls of the chat channel screen.
 */
interface ChannelMessagesApi {

    @GET("api/channels/{channelId}")
    suspend fun getChannel(@Path("channelId") channelId: String): Response<ChannelResponse>

    @POST("api/channels/{channelId}/messages")
    suspend fun sendMessage(@Path("channelId") channelId: String, @Body message: SendMessageRequest): Response<MessageResponse>

    /** Stores a file for the channel; it becomes an attachment of the message that names its id. */
    @Multipart
    @POST("api/channels/{channelId}/files")
    suspend fun uploadFile(@Path("channelId") channelId: String, @Part file: MultipartBody.Part): Response<Attachment>

    @DELETE("api/channels/{channelId}/messages/{messageId}")
    suspend fun deleteMessage(@Path("channelId") channelId: String, @Path("messageId") messageId: String): Response<MessageResponse>

    /** Marks every message of the channel read for the signed-in user. */
    @POST("api/channels/{channelId}/read")
    suspend fun markRead(@Path("channelId") channelId: String): Response<ChannelResponse>

    @POST("api/channels/{channelId}/leave")
    suspend fun leave(@Path("channelId") channelId: String): Response<Unit>

    @POST("api/channels/{channelId}/archive")
    suspend fun archive(@Path("channelId") channelId: String): Response<Unit>

    /** setting is "mute" or "pin". */
    @PUT("api/channels/{channelId}/{setting}")
    suspend fun enable(@Path("channelId") channelId: String, @Path("setting") setting: String): Response<ChannelResponse>

    @DELETE("api/channels/{channelId}/{setting}")
    suspend fun disable(@Path("channelId") channelId: String, @Path("setting") setting: String): Response<ChannelResponse>
}

/**
 * A message to send: its text, the message it replies to, if any, the id the app stores it under
 * until the server has it, and the uploaded files it carries.
 */
data class SendMessageRequest(val message: String, val parentId: String?, val clientMessageId: String?,
                              val attachmentIds: List<String> = emptyList())
