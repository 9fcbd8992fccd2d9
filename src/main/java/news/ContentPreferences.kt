package news

import app.storage.SharedPrefsStorage

/**
 * The content preferences of the server's settings.
 */
class ContentPreferences(private val storage: SharedPrefsStorage) {
    /** Whether reading an article is reported (read time and views). */
    fun isReadTrackingEnabled(): Boolean = storage.preferenceStore.getBoolean(KEY_READ_TRACKING, false).get()

    companion object {
        const val KEY_READ_TRACKING = "feature_read_tracking_enabled"
    }
}
