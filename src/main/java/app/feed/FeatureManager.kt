package app.feed

import app.storage.SharedPrefsStorage

/**
 * Feature switches that come from the server's settings.
 */
class FeatureManager(private val sharedPrefsStorage: SharedPrefsStorage) {

    /**
     * Analytics events are sent only under the server's analytics licence.
     */
    val isAnalyticsEnabled: Boolean
        get() = sharedPrefsStorage.isAnalyticsLicenseAvailable()
}
