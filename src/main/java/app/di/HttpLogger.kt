package app.di

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

/**
 * Writes the shared (Ktor) client's log lines to the app's log.
 */
class HttpLogger : Logger {
    override fun log(message: String) {
        Timber.tag("HttpClient").d(message)
    }
}
