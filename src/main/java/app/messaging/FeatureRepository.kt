package app.messaging

import app.error.ErrorHandler
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication: the signed-in user's
 * global permissions. fetch loads them from the server into SharedPrefsStorage; the API is taken
 * from its provider only then, so the app's start builds no HTTP stack for it.
 */
class FeatureRepository(
    val sharedPrefsStorage: SharedPrefsStorage,
    val errorHandler: ErrorHandler,
    private val coyoApiProvider: Provider<*>,
    dispatcher: CoroutineContext,
    private val onboardApiProvider: Provider<*>
) : CoroutineScope {

    val onboardApi get() = onboardApiProvider.get() as com.quaranix.messenger.android.io.api.OnboardApiInterface

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /** Stores the user's permissions; an unanswered request keeps the stored ones. */
    suspend fun fetch() {
        try {
            val response = (coyoApiProvider.get() as CoyoApiInterface).getPermissions()
            val permissions = response.body()
            if (response.isSuccessful && permissions != null) {
                sharedPrefsStorage.setGlobalPermissions(permissions.toSet())
            }
        } catch (e: IOException) {
            errorHandler.handle(e)
        }
    }

    companion object {
        @Volatile
        private var instance: FeatureRepository? = null

        fun initialize(repository: FeatureRepository) {
            instance = repository
        }

        fun getInstance(): FeatureRepository =
            instance ?: throw IllegalStateException("FeatureRepository is not initialized")
    }
}
