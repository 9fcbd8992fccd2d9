package repository

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.UserLanguageRequest
import java.io.IOException

/**
 * The user's settings that the settings screens list.
 */
class SettingsRepository(private val sharedPrefsStorage: SharedPrefsStorage, val api: CoyoApiInterface) {

    val userStorage: SharedPrefsStorage get() = sharedPrefsStorage

    /**
     * The languages content is offered in: the server's active languages, which are stored; the
     * stored ones when the server can't be asked.
     */
    suspend fun getContentLanguages(): List<String> {
        val languages = try {
            api.getLanguages().takeIf { it.isSuccessful }?.body()
        } catch (e: IOException) {
            null
        }
        languages?.let { list -> sharedPrefsStorage.setActiveLanguages(list.map { it.language }) }
        return languages?.map { it.language } ?: sharedPrefsStorage.getActiveLanguages()
    }

    /** Sends the chosen content language as the user's language; false when the server refused it. */
    suspend fun updateUserLanguage(language: String): Boolean =
        api.updateUsersLanguage(userStorage.getUserId(), UserLanguageRequest(language)).isSuccessful
}
