package app.messaging

import app.db.MessagesDaoWrapper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Brings one channel's stored messages up to date with the server: the newest ones since the last
 * stored, and a page of older ones before the first stored.
 */
class MessageSyncRepository(val api: CoyoApiInterface, val channelId: String, private val messages: MessagesDaoWrapper) {

    suspend fun syncNewest() {
        save(FetchNewestMessagesCoroutine(this, withContext(Dispatchers.IO) { messages.bounds(channelId) })())
    }

    /** True when older messages arrived. */
    suspend fun syncOldest(): Boolean {
        val bounds = withContext(Dispatchers.IO) { messages.bounds(channelId) }
        if (bounds == SqlQuery.defaultChannel()) return false
        return save(FetchOldestMessagesCoroutine(this, bounds)()).isNotEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun save(response: Response<*>): List<MessageResponse> {
        val page = response.body() as? List<MessageResponse>
        if (!response.isSuccessful || page == null) throw HttpException(response)
        withContext(Dispatchers.IO) { messages.save(page) }
        return page
    }
}
