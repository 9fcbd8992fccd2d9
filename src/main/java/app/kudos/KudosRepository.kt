package app.kudos

import app.response.TimelineItemResponse
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.io.IOException

/**
 * Creates kudos posts on the server.
 */
class KudosRepository(private val api: CoyoApiInterface) {

    /** The created post; throws when the server refuses it. */
    suspend fun sendKudos(request: KudosRequest): TimelineItemResponse {
        val response = api.createKudos(request)
        return response.body() ?: throw IOException("Kudos not created: HTTP ${response.code()}")
    }
}
