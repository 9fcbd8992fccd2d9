package base

import android.net.Uri
import app.storage.SharedPrefsStorage

/**
 * App-wide settings read by every screen: the deep link that MainActivity stores on launch and the
 * host of the signed-in domain.
 */
class AppSettings(private val storage: SharedPrefsStorage) {

    var deepLink: String
        get() = storage.preferenceStore.getString(KEY_DEEP_LINK, "").get()
        set(value) = storage.preferenceStore.getString(KEY_DEEP_LINK, "").set(value)

    /**
     * The domain is stored with or without its scheme; the host is the same either way.
     */
    val host: String?
        get() = storage.getDomain().let { Uri.parse(if (it.contains("://")) it else "https://$it").host }

    companion object {
        private const val KEY_DEEP_LINK = "key_deep_link"
    }
}
