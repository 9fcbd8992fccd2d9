/*
 * Logs a send retry, waits attempt seconds up to 30 (attempt 45 waits 30 s), then returns true.
 */
package app.channel

import logging.AppLogger
import kotlinx.coroutines.delay

private suspend fun retryDelay(cause: Throwable, attempt: Long): Boolean {
  AppLogger.log("Retry message sending, attempt $attempt, cause: ${cause.localizedMessage}")
  delay((attempt * 1000L).coerceAtMost(30000))
  return true
}
