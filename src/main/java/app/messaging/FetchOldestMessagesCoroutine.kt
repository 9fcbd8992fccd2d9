/*
 * Requests up to 200 messages in ascending updatedId order, sending the channel's firstUpdatedId
 * as a query argument.
 */
package app.messaging

import retrofit2.Response

class FetchOldestMessagesCoroutine(
    private val repository: MessageSyncRepository,
    private val channel: Channel
) {
    suspend operator fun invoke(): Response<*> {
        return repository.api.getMessages(repository.channelId, null, 200, "updatedId,ASC", null, channel.firstUpdatedId, null)
    }
}
