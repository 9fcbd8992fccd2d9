package repository

import app.storage.SharedPrefsStorage

/**
 * The user's settings that the settings screens list.
 */
class SettingsRepository(private val sharedPrefsStorage: SharedPrefsStorage) {

    /**
     * The languages content is offered in, as the server's settings stored them.
     */
    fun getContentLanguages(): List<String> = sharedPrefsStorage.getActiveLanguages()
}
