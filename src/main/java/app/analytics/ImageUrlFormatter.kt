package app.analytics

import app.storage.SharedPrefsStorage

/**
 * Turns the image addresses the server gives (often relative) into full addresses on the
 * current domain.
 */
class ImageUrlFormatter(private val sharedPrefsStorage: SharedPrefsStorage) {

    /** A relative address gets https and the stored domain; a full one stays as it is. */
    /** The full address of url; an empty one stays empty. */
    fun build(url: String): String = format(url) ?: url

    fun format(url: String): String? {
        if (url.isEmpty()) return null
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return "https://" + sharedPrefsStorage.getDomain() + (if (url.startsWith("/")) url else "/$url")
    }
}
