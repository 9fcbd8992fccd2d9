/*
 * Counts idle intervals in the shared LockState and, at the limit, locks the app and cancels the
 * scope passed to run. Because the count lives on lockState, it persists across calls to run.
 */
package app.settings

import com.quaranix.messenger.android.feature.settings.TimeoutException
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class InactivityWatcher(
    private val lockState: LockState
) {

    // Ticks every 50 s; twelve ticks without interaction end the session.
    suspend fun run(scope: CoroutineScope) {
        while (true) {
            delay(50000L)

            lockState.inactivityCount += 1

            AppLogger.log("noInteractionCounter: ${lockState.inactivityCount}")

            // Example: at 11 the next tick yields 12, which meets the limit.
            if (
                lockState.inactivityCount >= 12
            ) {
                AppLogger.log("Timeout occurred")
                lockState.isUnlocked.value = false
                scope.cancel("Timeout occurred", TimeoutException)
            }
        }
    }
}
