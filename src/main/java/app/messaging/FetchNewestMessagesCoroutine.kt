/*
 * Requests up to 200 messages newest updatedId first; a channel other than the default also sends
 * its lastUpdatedId as the final query argument.
 */
package app.messaging

import retrofit2.Response

class FetchNewestMessagesCoroutine(
    private val repository: MessageSyncRepository,
    private val channel: Channel
) {
    suspend operator fun invoke(): Response<*> {
        return if (channel != SqlQuery.defaultChannel())
            repository.api.getMessages(repository.channelId, null, 200, "updatedId,DESC", null, null, channel.lastUpdatedId)
        else
            repository.api.getMessages(repository.channelId, null, 200, "updatedId,DESC", null, null, null)
    }
}
