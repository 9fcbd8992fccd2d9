package app.messaging

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * One sync run of SyncScope: while signed in, refreshes the signed-in user from the server and
 * stores the user id; errors go to the scope's error handler.
 */
class SyncTask(private val scope: SyncScope) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!scope.sharedPrefsStorage.isLoggedIn()) {
            return
        }
        try {
            val response = scope.apiInterface.me()
            val user = response.body()
            if (response.isSuccessful && user != null) {
                scope.sharedPrefsStorage.setUserId(user.id)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            scope.errorHandler.handle(e)
        }
    }
}
