package repository

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.UserLanguageRequest

/**
 * The user's settings that the settings screens list.
 */
class SettingsRepository(private val sharedPrefsStorage: SharedPrefsStorage, val api: CoyoApiInterface) {

    val userStorage: SharedPrefsStorage get() = sharedPrefsStorage

    /** Sends the chosen content language as the user's language; false when the server refused it. */
    suspend fun updateUserLanguage(language: String): Boolean =
        api.updateUsersLanguage(userStorage.getUserId(), UserLanguageRequest(language)).isSuccessful
}
