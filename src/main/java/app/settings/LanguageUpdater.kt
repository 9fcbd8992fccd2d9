/*
 * Sends the chosen language code for the stored user id to the settings API and, on a successful
 * HTTP response, raises three completion flags on the view model.
 */
package app.settings

import com.quaranix.messenger.android.feature.settings.LanguageViewModel
import com.quaranix.messenger.android.io.model.send.UserLanguageRequest

class LanguageUpdater(
    private val model: LanguageViewModel,
    private val languageCode: String
) {

    suspend fun update() {
        try {
            val repository = model.settingsRepository
            val userId = repository.userStorage.getUserId()
            val response =
                repository.api.updateUsersLanguage(
                    userId,
                    UserLanguageRequest(languageCode)
                )

            // A non-2xx response posts nothing and is not passed to the error handler; only thrown
            // exceptions are.
            if (response.raw().isSuccessful) {
                model.invalidationTracker.updated.postValue(true)
                model.invalidationTracker.refreshed.postValue(true)
                model.invalidationTracker.completed.postValue(true)
            }
        } catch (throwable: Exception) {
            model.errorHandler.handle(throwable)
        }
    }
}
