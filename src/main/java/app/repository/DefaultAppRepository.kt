package app.repository

import repository.Resource

/**
 * Loads an app's content from the server, falling back to the copy loaded before.
 */
class DefaultAppRepository {

    /** What fetch gives; where it fails, the cached copy if there is one, else the failure. */
    suspend fun <T> fetchWithFallback(appId: String, fetch: suspend () -> Resource<T>, cached: () -> Resource<T>?): Resource<T> {
        val result = fetch()
        if (result !is Resource.Error) return result
        return cached()?.takeIf { it.data != null } ?: result
    }
}
