/*
 * Runs the sync action through retryWithDefaults with up to 3 attempts, only for a logged-in user.
 * Cancellation is rethrown so coroutine cancellation still propagates, while any other error is
 * passed to the error handler.
 */
package app.messaging

import java.util.concurrent.CancellationException

class RunGuardedSyncCoroutine(
    private val service: FeatureRepository,
    private val action: suspend () -> Any?
) {
    suspend operator fun invoke() {
        if (!service.sharedPrefsStorage.isLoggedIn()) {
            return
        }
        try {
            retryWithDefaults(3, block = KeycloakSyncTask(service, action))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            service.errorHandler.handle(e)
        }
    }
}
