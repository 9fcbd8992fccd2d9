package app.channel

import model.ChatMessage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The server's calls of the chat channel screen.
 */
interface ChannelMessagesApi {

    @POST("api/channels/{channelId}/messages")
    suspend fun sendMessage(@Path("channelId") channelId: String, @Body message: SendMessageRequest): Response<ChatMessage>

    @POST("api/channels/{channelId}/leave")
    suspend fun leave(@Path("channelId") channelId: String): Response<Unit>

    @POST("api/channels/{channelId}/archive")
    suspend fun archive(@Path("channelId") channelId: String): Response<Unit>
}

/**
 * A message to send: its text and the message it replies to, if any.
 */
data class SendMessageRequest(val text: String, val parentId: String?)
