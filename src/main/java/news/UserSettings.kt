package news

import app.storage.SharedPrefsStorage

/**
 * The server's settings for content screens, as stored with the mobile settings.
 */
class UserSettings(private val storage: SharedPrefsStorage) {
    val preferences = ContentPreferences(storage)

    /** Likes, comments and shares are offered only where social features are on. */
    fun isSocialEnabled(): Boolean = storage.preferenceStore.getBoolean(KEY_SOCIAL_ENABLED, true).get()

    companion object {
        const val KEY_SOCIAL_ENABLED = "feature_social_enabled"
    }
}
