package retry

import io.reactivex.functions.Function
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

/**
 * Runs block up to maxAttempts times: again after an error that shouldRetry accepts or a result
 * that retryResult accepts, waiting backoffStart first and backoffMultiplier times longer each
 * time, at most backoffMax. The last try's result or error stands.
 */
suspend fun <T> retryWithBackoffOrFallback(
    maxAttempts: Int,
    backoffStart: Long,
    backoffMax: Long,
    backoffMultiplier: Double,
    shouldRetry: Function<Any?, Any?>,
    retryResult: Function<Any?, Any?>,
    block: suspend () -> T,
): T {
    var wait = backoffStart
    repeat(maxAttempts - 1) {
        try {
            val result = block()
            if (result == null || retryResult.apply(result) != true) return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (shouldRetry.apply(e) != true) throw e
        }
        delay(wait)
        wait = (wait * backoffMultiplier).toLong().coerceAtMost(backoffMax)
    }
    return block()
}
