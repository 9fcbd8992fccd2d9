package app.messaging

import kotlinx.coroutines.rx2.await
import retry.retryWithBackoffOrFallback

class PreviewStatusRetry(
    private val repository: PreviewStatusRepository,
    private val fileId: String,
    private val fileServerId: String
) {
    /**
     * Six attempts with delays doubling from 2000 ms and capped at 64000 ms, so the waits are 2,
     * 4, 8, 16 and 32 s.
     */
    suspend fun run(): Any? {
        return retryWithBackoffOrFallback(
            maxAttempts = 6,
            backoffStart = 2000L,
            backoffMax = 64000L,
            backoffMultiplier = 2.0,
            StatelessFunctions(5),
            StatelessFunctions(3),
            block = {
                repository.api.getImagesPreviewStatus(fileId, fileServerId)
                    .map(ResponseMapper.INSTANCE)
                    .doOnError { exception ->
                        repository.onRetry(exception.message)
                    }
                    .await()
                    .status
            }
        )
    }
}
